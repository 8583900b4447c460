package com.normetec.prismandroid.vue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ZoneSensibleView extends View {
	
	/*
	This class draw a chart to display detection zones relative to the position of the vehicle.
	To change the visual, modify the static properties and the method draw(Canvas canvas, Rect area)
	Note: if you add new properties don't forget to initialize them in the initialize(Context context) method
	*/
	// Constants
	/*
	These properties can change the "zoom level"
	CLOSEST_DISTANCE and FARTHEST_DISTANCE represent the distance (in meters) from the vehicle position to the furthest visible 
	DISPLAY_SIZE_PERCENTAGE represent the fraction of the view that will contain the drawn chart
	*/
	private static final int CLOSEST_DISTANCE = -100;
	/**
	 * The visible range is CLOSEST_DISTANCE..FARTHEST_DISTANCE, 1100 m in all. Zone distances are
	 * clamped to it before they are drawn.
	 */
	private static final int FARTHEST_DISTANCE = 1000;
	private static final float DISPLAY_SIZE_PERCENTAGE = 0.9f;
	// padding between the edges of the view and the rectangle where the chart is drawn
	private static final int VERTICAL_PADDING_DP = 12;
	private static final int HORIZONTAL_PADDING_DP = 12;
	// color of the surrounding zone
	private static final int ROAD_FILL_COLOR = Color.rgb(60, 60, 60);
	// lane separator line properties
	private static final int LANE_SEPARATOR_COLOR = Color.WHITE;
	private static final int LANE_SEPARATOR_WIDTH = 4;
	// horizontal vehicle position indicator properties
	private static final int HORIZONTAL_POSITION_INDICATOR_COLOR =Color.WHITE;
	private static final int POSITION_INDICATOR_STROKE_WIDTH = 2;
	// properties of the triangles at the edges of the view indicating the vehicle's position
	private static final int SIDE_POSITION_INDICATOR_FILL_COLOR = Color.WHITE;
	private static final int SIDE_POSITION_INDICATOR_STROKE_COLOR = Color.BLACK;
	private static final int SIDE_POSITION_INDICATOR_STROKE_WIDTH = 4;
	// properties of the texts displaying the zones' distances
	private static final int DISTANCE_TEXT_COLOR = Color.WHITE;
	private static final int DISTANCE_TEXT_PADDING_DP = 10;
	//contants to change the colors of the zones
	public static final int ZONE_GRISE =Color.rgb(180, 180, 180);
    public static final int ZONE_ROUGE =Color.rgb(230, 0, 0);
    public static final int ZONE_ORANGE =Color.rgb(230, 115, 0);
    private static final String TAG = "ZoneSensibleView.java";
    // horizontal space between the lane and the colored zone to display
    private static final int LANE_COLOR_BLOCK_MARGIN_DP = 12;
	// horizontal space between the edges of the drawn chart and the lane
	private static final int OUTER_LANE_MARGIN = 8;
	// Attributes
	public List<ZoneSensibleInfo> data;

	private float density = 1f;
	private float scaledDensity = 1f;
	
	private Rect  drawingBounds = new Rect();

	private Paint roadFillPaint;
	private Paint roadColorPaint;
	private Paint solidLaneSeparatorPaint;
	private Paint dashedLaneSeparatorPaint;
	private Paint sidePositionIndicatorsFillPaint;
	private Paint sidePositionIndicatorsStrokePaint;
	private Paint positionIndicatorPaint;
	private Paint distanceTextPaint;

	private Rect roadRect = new Rect();
	private Rect lanesRect = new Rect();
	private Rect laneClip = new Rect();
	private Rect colorRect = new Rect();
	private Rect textBounds = new Rect();
	private Path leftSidePositionIndicatorPath = new Path();
	private Path rightSidePositionIndicatorPath = new Path();
	/*
	 * small class to represent a zone, to store at least the staring and ending distance
	 * add more fields if you need more info about the zones (maybe a unique ID ?)
	 */
	class ZoneSensibleInfo {
		
		/**
		 * Distances are drawn only within CLOSEST_DISTANCE..FARTHEST_DISTANCE, and a zone needs
		 * start < end after clamping to be drawn.
		 */
		public int startDistance = 0; // in meters, negative values are behind the vehicle
		public int endDistance = 0; // in meters, negative values are behind the vehicle
		public int color; //in ARGB
	}

	public ZoneSensibleView(Context context) {

		super(context);
		
		initialize(context);
	}

	public ZoneSensibleView(Context context, AttributeSet attrs) {
		
		super(context, attrs);

		initialize(context);
	}

	/*
	 * Initialize some components only once when created
	 * Don't initialize the paints in onDraw
	 */
	private void initialize(Context context) {

		// find the display density of the device to use the right pixel size for most devices
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// If metrics are missing, density and scaledDensity stay at 1, so dp values are used as
		// raw pixels.
		if(metrics != null) {
			density = metrics.density;
			scaledDensity = metrics.scaledDensity;
		}

		// software rendering for the view
		setLayerType(LAYER_TYPE_SOFTWARE, null);

		//-----------------------------------------------------
		// color of the general street shape
		roadFillPaint = new Paint();
		roadFillPaint.setColor(ROAD_FILL_COLOR);
		roadFillPaint.setStyle(Paint.Style.FILL);

		roadColorPaint = new Paint();
		roadColorPaint.setStyle(Paint.Style.FILL);
		//-----------------------------------------------------
		// side position indicator
		sidePositionIndicatorsFillPaint = new Paint();
		sidePositionIndicatorsFillPaint.setColor(SIDE_POSITION_INDICATOR_FILL_COLOR);
		sidePositionIndicatorsFillPaint.setStyle(Paint.Style.FILL);

		sidePositionIndicatorsStrokePaint = new Paint();
		sidePositionIndicatorsStrokePaint.setColor(SIDE_POSITION_INDICATOR_STROKE_COLOR);
		sidePositionIndicatorsStrokePaint.setStyle(Paint.Style.STROKE);
		sidePositionIndicatorsStrokePaint.setStrokeWidth(SIDE_POSITION_INDICATOR_STROKE_WIDTH*density);
		sidePositionIndicatorsStrokePaint.setStrokeCap(Paint.Cap.ROUND);
		sidePositionIndicatorsStrokePaint.setStrokeJoin(Paint.Join.ROUND);
		//-----------------------------------------------------
		// solid lane separators
		solidLaneSeparatorPaint = new Paint();
		solidLaneSeparatorPaint.setColor(LANE_SEPARATOR_COLOR);
		solidLaneSeparatorPaint.setStyle(Paint.Style.STROKE);
		solidLaneSeparatorPaint.setStrokeWidth(LANE_SEPARATOR_WIDTH*density);
		//-----------------------------------------------------
		// dashed lane separators
		dashedLaneSeparatorPaint = new Paint();
		dashedLaneSeparatorPaint.setColor(LANE_SEPARATOR_COLOR);
		dashedLaneSeparatorPaint.setStyle(Paint.Style.STROKE);
		dashedLaneSeparatorPaint.setStrokeWidth(LANE_SEPARATOR_WIDTH*density);
		// Dashes are 24 dp drawn and 48 dp gap, scaled at creation. A density change therefore
		// needs initialize to run again.
		dashedLaneSeparatorPaint.setPathEffect(new DashPathEffect(new float[]{ 24f*density, 48f*density }, 0f));
		//-----------------------------------------------------
		// horizontal position indicator
		positionIndicatorPaint = new Paint();
		positionIndicatorPaint.setColor(HORIZONTAL_POSITION_INDICATOR_COLOR);
		positionIndicatorPaint.setStyle(Paint.Style.STROKE);
		positionIndicatorPaint.setStrokeWidth(POSITION_INDICATOR_STROKE_WIDTH*density);
		positionIndicatorPaint.setPathEffect(new DashPathEffect(new float[]{ 12f*density, 3f*density }, 0f));
		//-----------------------------------------------------
		// text zones distance
		distanceTextPaint = new Paint();
		distanceTextPaint.setColor(DISTANCE_TEXT_COLOR);
		distanceTextPaint.setStyle(Paint.Style.FILL);
		distanceTextPaint.setTypeface(Typeface.DEFAULT);
		distanceTextPaint.setTextAlign(Paint.Align.CENTER);
		distanceTextPaint.setTextSize(scaledDensity*22f);

		initView();
	}
	
	// call this method to refresh the view with a new list of zones
	public void updateView(List<ZoneSensibleInfo> dataListZone) {
		// The caller's list is kept by reference, so later changes to it appear on the next
		// redraw.
		data = dataListZone;
		invalidate();
	}
	/**
	 * This also triggers a redraw through updateView.
	 */
	public void initView() {
		updateView(getDataInit());
	}
	/*
	 * initialisation to see the view
	*/
	public ArrayList<ZoneSensibleInfo> getDataInit(){


		ArrayList<ZoneSensibleInfo> result = new ArrayList<ZoneSensibleInfo>();

		ZoneSensibleInfo z1 = new ZoneSensibleInfo();
		z1.startDistance = -10000;
		z1.endDistance = 10000;
		z1.color = ZONE_GRISE;
		result.add(z1);




		ZoneSensibleInfo z2 = new ZoneSensibleInfo();
		z2.startDistance = -10000;
		z2.endDistance = 10000;
		z2.color = ZONE_GRISE;
		result.add(z2);



		return result;
	}



	@Override
	protected void onDraw(Canvas canvas){

		// Measured size is used, so the layout pass has to complete before a draw produces
		// sensible bounds.
		int canvasWidth = this.getMeasuredWidth();
		int canvasHeight = this.getMeasuredHeight();

		// define the rectangle where the chart is displayed
		drawingBounds.left = (int)(HORIZONTAL_PADDING_DP * density);
		drawingBounds.right = canvasWidth - (int)(HORIZONTAL_PADDING_DP * density)*2;
		drawingBounds.top = (int)(VERTICAL_PADDING_DP * density);
		drawingBounds.bottom = canvasHeight - (int)(VERTICAL_PADDING_DP * density)*2;

		// horizontally shrink the rectangle that defines the view
		int horizontalMarginToRemove = (int)(DISPLAY_SIZE_PERCENTAGE*drawingBounds.width());
		// Example at density 1 with a 400 px wide view: bounds 12..376 (364 px), 90% is 327,
		// margin (400 - 327) / 2 = 36, giving bounds 48..340.
		horizontalMarginToRemove = (canvasWidth - horizontalMarginToRemove)/2;
		drawingBounds.left = drawingBounds.left + horizontalMarginToRemove;
		drawingBounds.right = drawingBounds.right - horizontalMarginToRemove;

		draw(canvas, drawingBounds);
	}

	// MODIFY THIS are to change the visual representation of the chart, add additional display here
	private void draw(Canvas canvas, Rect area) {

		// width of  the triangles at the left and the right of the chart indicating the vehicle position along the side of the view
		int sidePositionIndicatorWidth = (int)(area.width() * 0.1f);
		// height of the indicator triangles
		int sidePositionMaxHeight = (int)((double)sidePositionIndicatorWidth / Math.cos(Math.toRadians(30)));
		// height ratio where the vehicle separate the upper and lower zones
		float positionRatio = 10f/11f;
		// 10/11 equals (FARTHEST_DISTANCE - 0) / (FARTHEST_DISTANCE - CLOSEST_DISTANCE), so the
		// triangles mark the 0 m row. Change this ratio whenever those constants change. Each
		// triangle is width / cos 30° tall, about 1.155 times its width: 40 px wide gives 46 px
		// tall.
		int sidePositionIndicatorsY = area.top + (int)(area.height() * positionRatio);

		//-----------------------------------------------------
		//draw the area where the lanes and the surrounding zone
		roadRect.left = area.left + sidePositionIndicatorWidth;
		roadRect.top = area.top;
		roadRect.right = area.right - sidePositionIndicatorWidth;
		roadRect.bottom = area.bottom;

		// area where to draw the lanes, inside of roadRect
		lanesRect.left = roadRect.left + (int)(OUTER_LANE_MARGIN*density);
		// Lanes are inset inside roadRect, so the solid side lines fall within the grey fill.
		lanesRect.top = roadRect.top;
		lanesRect.right = roadRect.right - (int)(OUTER_LANE_MARGIN*density);
		lanesRect.bottom = roadRect.bottom;


		// draw the road surrounding zone
		canvas.drawRect(roadRect, roadFillPaint);
		// draw the side of the road since it is out of the lanesRect
		canvas.drawLine(lanesRect.left, lanesRect.top, lanesRect.left, lanesRect.bottom, solidLaneSeparatorPaint);
		canvas.drawLine(lanesRect.right, lanesRect.top, lanesRect.right, lanesRect.bottom, solidLaneSeparatorPaint);
		//-----------------------------------------------------
		if(data != null && !data.isEmpty() ){

			// for each lane
			for(int i = 0; i < data.size(); i++){

				ZoneSensibleInfo info = data.get(i);
				//restrict the drawing to the lane area
				laneClip.top = lanesRect.top;
				laneClip.bottom = lanesRect.bottom;
				// Lane width uses integer division, so the leftover pixels stay at the right edge.
				// For example, 301 px shared by 3 entries gives 100 px per lane with 1 px left
				// over.
				laneClip.left = lanesRect.left + (lanesRect.width()/data.size())*i;
				laneClip.right = laneClip.left + lanesRect.width()/data.size();
				//draw the lane separator
				if(i != 0){
					// The first lane gets no dashed line because its left edge already carries the
					// solid road side.
					canvas.drawLine(laneClip.left, laneClip.top, laneClip.left, laneClip.bottom, dashedLaneSeparatorPaint);
				}
				//clamp the distances to the visible range
				int startZoneFromVehicle = Math.max(info.startDistance, CLOSEST_DISTANCE);
				int endZoneFromVehicle = Math.min(info.endDistance, FARTHEST_DISTANCE);

				// if the start of the zone is further than the end something is wrong so don't draw this zone
				if(startZoneFromVehicle >= endZoneFromVehicle){
					// This test runs after clamping. A zone lying wholly beyond 1000 m or behind
					// -100 m ends up with start >= end and is skipped, as is a zone of zero
					// length. For example, 1200..1500 becomes 1200..1000.
					Log.w(TAG, "startDistance of the zone is further than endDistance (lane n°"+i+") not drawing zone");
					continue;
				}
				// MODIFY THIS vertical position of the zone
				// compute the vertical size of the zone to display taking into account that some of it may not be visible
				int zoneSizeFromStartToEndInMeters = (endZoneFromVehicle - startZoneFromVehicle);
				// Meters map linearly onto the lane height over the 1100 m visible span. For a 550
				// px lane, a zone clamped to 0..200 m is 200 * 550 / 1100 = 100 px tall.
				int zoneSizeFromStartToEndInPixels = (int)(laneClip.height() * zoneSizeFromStartToEndInMeters / (double)(FARTHEST_DISTANCE - CLOSEST_DISTANCE));
				// compute the vertical topleft position of the zone taking into account that some of it may fall outside of the view and must not be drawn
				boolean shouldDrawDistanceOnBottom = true;
				boolean shouldDrawDistanceOnTop = true;
				colorRect.left = laneClip.left + (int)(LANE_COLOR_BLOCK_MARGIN_DP*density);
				colorRect.right = laneClip.right - (int)(LANE_COLOR_BLOCK_MARGIN_DP*density);

				// if the near edge of the zone is at or behind the nearest visible distance
				if(startZoneFromVehicle == CLOSEST_DISTANCE){
					// align with the bottom of the lane
					colorRect.bottom = laneClip.bottom;
					// Equality here means the start was at or behind CLOSEST_DISTANCE and got
					// clamped. The zone is then pinned to the lane bottom and its start label is
					// hidden. A zone clamped at both ends takes this branch, so it keeps only its
					// top label.
					colorRect.top = laneClip.bottom - zoneSizeFromStartToEndInPixels;
					shouldDrawDistanceOnBottom = false;
				}
				// if the far edge of the zone is at or beyond the farthest visible distance
				else if(endZoneFromVehicle == FARTHEST_DISTANCE){
					// align with the top of the drawing area
					colorRect.top = laneClip.top;
					// This branch is reached only when the start was not clamped. The zone is
					// pinned to the lane top and the clamped end label is hidden.
					colorRect.bottom = laneClip.top + zoneSizeFromStartToEndInPixels;
					shouldDrawDistanceOnTop = false;
				}
				//  if both edges are within the drawing range then write text
				else{
					int startFromTarget = FARTHEST_DISTANCE-endZoneFromVehicle;
					// The top offset is measured down from the far edge. With end 500 m and a 550
					// px lane, (1000 - 500) * 550 / 1100 = 250 px below laneClip.top.
					int startFromTargetInPixels = (int)(laneClip.height() * startFromTarget / (double)(FARTHEST_DISTANCE - CLOSEST_DISTANCE));
					colorRect.top = laneClip.top + startFromTargetInPixels;
					colorRect.bottom = colorRect.top + zoneSizeFromStartToEndInPixels;
				}
				//draw the zone
				roadColorPaint.setColor(info.color);
				// One paint is shared by all zones, so its color is set again for each zone.
				canvas.drawRect(colorRect, roadColorPaint);
				// draw the text with the start and/or end distance of the zone
				//prepare text drawing, add the sign
                Paint.FontMetrics fontMetrics = distanceTextPaint.getFontMetrics();
				if(shouldDrawDistanceOnTop){
					// Zero and positive distances get "+". Clamping keeps the value within
					// -100..1000, so Math.abs cannot overflow here.
					String text = (endZoneFromVehicle<0?"-":"+")+Math.abs(endZoneFromVehicle)+" m";

					distanceTextPaint.getTextBounds(text, 0, text.length(), textBounds);
					// Subtracting the averaged ascent and descent (ascent is negative) centers the
					// text on colorRect.top. Half the text height plus the padding then moves it
					// down inside the zone.
					int y = colorRect.top - (int)((fontMetrics.ascent+fontMetrics.descent)/2f) + textBounds.height()/2 + (int)(DISTANCE_TEXT_PADDING_DP*density);
					canvas.drawText(text, colorRect.exactCenterX(), y, distanceTextPaint);
				}
				if(shouldDrawDistanceOnBottom){
					String text = (startZoneFromVehicle<0?"-":"+")+Math.abs(startZoneFromVehicle)+" m";
					
					distanceTextPaint.getTextBounds(text, 0, text.length(), textBounds);
					// This mirrors the top label. The text is centered on colorRect.bottom, then
					// moved up inside the zone.
					int y = colorRect.bottom - (int)((fontMetrics.ascent+fontMetrics.descent)/2f) - textBounds.height()/2 - (int)(DISTANCE_TEXT_PADDING_DP*density);
					canvas.drawText(text, colorRect.exactCenterX(), y, distanceTextPaint);
				}
			}
		}else{
			// draw the lane separator
			canvas.drawLine(area.exactCenterX(), area.top, area.exactCenterX(), area.bottom, dashedLaneSeparatorPaint);
		}
		//-----------------------------------------------------
		// draw the side triangle to indicate to position
		leftSidePositionIndicatorPath.reset();
		// When data is null or empty, only the central dashed line is drawn. The triangles and
		// position lines are drawn in every case.
		leftSidePositionIndicatorPath.moveTo(roadRect.left, sidePositionIndicatorsY);
		leftSidePositionIndicatorPath.lineTo(area.left, sidePositionIndicatorsY - sidePositionMaxHeight/2);
		leftSidePositionIndicatorPath.lineTo(area.left, sidePositionIndicatorsY + sidePositionMaxHeight/2);
		leftSidePositionIndicatorPath.close();
		canvas.drawPath(leftSidePositionIndicatorPath, sidePositionIndicatorsFillPaint);
		canvas.drawPath(leftSidePositionIndicatorPath, sidePositionIndicatorsStrokePaint);

		rightSidePositionIndicatorPath.reset();
		rightSidePositionIndicatorPath.moveTo(roadRect.right, sidePositionIndicatorsY);
		rightSidePositionIndicatorPath.lineTo(area.right, sidePositionIndicatorsY - sidePositionMaxHeight/2);
		rightSidePositionIndicatorPath.lineTo(area.right, sidePositionIndicatorsY + sidePositionMaxHeight/2);
		rightSidePositionIndicatorPath.close();
		canvas.drawPath(rightSidePositionIndicatorPath, sidePositionIndicatorsFillPaint);
		canvas.drawPath(rightSidePositionIndicatorPath, sidePositionIndicatorsStrokePaint);

		// horizontal indicator to follow the vehicle position
		canvas.drawLine(roadRect.left, sidePositionIndicatorsY - sidePositionMaxHeight/4, roadRect.right, sidePositionIndicatorsY - sidePositionMaxHeight/4, positionIndicatorPaint);
		// The two dashed lines sit a quarter of the triangle height above and below the 0 m row.
		canvas.drawLine(roadRect.left, sidePositionIndicatorsY + sidePositionMaxHeight/4, roadRect.right, sidePositionIndicatorsY + sidePositionMaxHeight/4, positionIndicatorPaint);
	}
}
