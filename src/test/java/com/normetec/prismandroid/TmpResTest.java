package com.normetec.prismandroid;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import android.view.*;
import android.widget.FrameLayout;
@RunWith(RobolectricTestRunner.class)
public class TmpResTest {
	@Test public void t() throws Exception {
		AndroidGraphicFactory.createInstance(RuntimeEnvironment.getApplication());
		Context c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CustomTheme);
		System.out.println("APP " + RuntimeEnvironment.getApplication().getClass());
		int n = 0;
		for (Field f : R.layout.class.getFields()) {
			System.out.println("-- " + f.getName());
			View v = LayoutInflater.from(c).inflate(f.getInt(null), new FrameLayout(c), false);
			n++;
			if (f.getName().equals("activity_map") || f.getName().equals("thermosondeactivity")) System.out.println(v.findViewById(R.id.rotateView) + " " + v.findViewById(R.id.chart1));
		}
		System.out.println("N=" + n);
	}
}
