/*
 * Turns a GPS position into a turn instruction along an ordered list of circuit sections.
 * getNextAction projects the position to UTM, matches it with its heading against the sections,
 * and hands the first match to generateAction. That method measures the distance left on the
 * matched section and compares its last bearing with the first bearing of the section that follows
 * it in the list; no follower means FINISH.
 */
package com.normetec.prismandroid.vue.map;

import com.normetec.prismandroid.TronconMapMatching;
import com.normetec.prismandroid.TronconMapMatching.MatchResult;
import com.normetec.prismandroid.TronconMapMatching.TronconUtm;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;

import commun.UnPoint;

import java.util.List;

public class NavigationCircuitUtil {

	public enum DIRECTION{
		LEFT,
		STRAIGHT,
		RIGHT,
		FINISH;
	}
	public static class NavigationInstruction {
		public MatchResult<Troncon> match;
		public DIRECTION direction;
		public double distanceTo;
		public String nextRoad;
		
		@Override
		public String toString() {
			return "NavigationInstruction [direction=" + direction
					+ ", distanceTo=" + distanceTo + ", nextRoad=" + nextRoad
					+ ", match=" + match + "]";
		}
		
		
	}

	
	
	/**
	 * Returns null when the position is null or matching yields no result; any matches after the
	 * first are ignored.
	 */
	public static NavigationInstruction getNextAction(final List<TronconUtm<Troncon>> tronconsCircuit,final Position position) {

		if (position!=null ) {
			UnPoint p = new UnPoint(position.getX(), position.getY());
			p = p.toUTM(ConfigurationControleurFactory.getInstance().getZoneUtm());
			List<MatchResult<Troncon>> result = TronconMapMatching.getInstance().match(p.x, p.y, position.getCap(), tronconsCircuit);
			if(result!=null && result.size()>0){
				return generateAction(tronconsCircuit, result.get(0));
			}
		}
		return null;
	}

	
	
	
	/**
	 * compute bearing for a segment of the lane
	 * 
	 * @param troncon lane in UTM coordinates
	 * @param idxSegment index of the segment
	 * @return bearing in degrees
	 */
	protected static  double bearing(TronconUtm<Troncon> troncon ,int idxSegment) {

		double dlat = troncon.y[idxSegment + 1] - troncon.y[idxSegment];
		double dlon = troncon.x[idxSegment + 1] - troncon.x[idxSegment];
		// atan2 measures counterclockwise from the x axis (east); subtracting a quarter turn and
		// negating gives a clockwise angle from north, in [-90, 270). For example dx 1, dy 0 gives
		// 90 and dx 0, dy 1 gives 0.
		double rad = (Math.atan2(dlat, dlon)  - Math.PI/2d) * -1d;
		return Math.toDegrees(rad);
	}
	private static NavigationInstruction generateAction(final List<TronconUtm<Troncon>> tronconsCircuit,MatchResult<Troncon> match){
		TronconUtm<Troncon> lane = match.getLane();
		double distanceTo = lane.object.getLongueur()-match.getOffset();
		
		int idx=0;
		TronconUtm<Troncon> next = null;
		// The loop stops before the last section, so that one never gets a successor and yields
		// FINISH; if the matched id occurs more than once, the last occurrence sets the successor.
		for(idx=0;idx<tronconsCircuit.size()-1;idx++){
			TronconUtm<Troncon> l = tronconsCircuit.get(idx);
			if(l.object.getId().equals(lane.object.getId())){
				next = tronconsCircuit.get(idx+1);
			}
		}
		NavigationInstruction action = new NavigationInstruction();
		action.match = match;
		// An offset beyond the section length makes the difference negative; the absolute value
		// keeps the reported distance non-negative.
		action.distanceTo = Math.abs(distanceTo);
		if (next == null) {
			action.direction = DIRECTION.FINISH;
		} else {
			// what turn angle?
			double bearingInOff = bearing(lane, lane.x.length -2);
			double bearingOutOff = bearing(next, 0);
			// The difference is brought into [-180, 180). For example, 80 in and 120 out gives 40,
			// which reads as RIGHT, and -85 in and 265 out gives -10, which reads as STRAIGHT.
			double turn = ((bearingOutOff - bearingInOff) % 360 + 540) % 360 - 180;

			// Turns within 20 degrees either way, 20 included, count as STRAIGHT.
			if (turn > 20) { 
				action.direction = DIRECTION.RIGHT;
			} else if (turn < -20) {
				action.direction = DIRECTION.LEFT;
			} else {
				action.direction = DIRECTION.STRAIGHT;
			}
			action.nextRoad = next.object.getAxe(); 
		}
		return action;
	}


}
