package com.normetec.prismandroid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Application Prism : donne le contexte de l'application aux classes qui n'ont pas d'activité
 * (services, mode Scoop) et garde l'activité au premier plan.
 */
public class PrismApplication extends Application implements Application.ActivityLifecycleCallbacks
{
	private static PrismApplication instance;

	/**
	 * Dernière activité reprise, null après sa destruction.
	 */
	private static Activity activiteCourante;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(this);
	}

	public static Context getContext()
	{
		return instance != null ? instance.getApplicationContext() : null;
	}

	public static Activity getActivity()
	{
		return activiteCourante;
	}

	/**
	 * Le contexte lui-même s'il s'agit d'une activité, sinon l'activité au premier plan.
	 */
	public static Activity getActivity(Context context)
	{
		if (context instanceof Activity)
		{
			return (Activity) context;
		}
		return getActivity();
	}

	/**
	 * Relance l'application depuis son écran de lancement, dans une tâche vidée.
	 */
	public static void relancer()
	{
		Context c = getContext();
		Intent intent = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		c.startActivity(intent);
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		activiteCourante = activity;
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
		if (activiteCourante == activity)
		{
			activiteCourante = null;
		}
	}
}
