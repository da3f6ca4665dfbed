package com.sylavio.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Wraps a transaction begun on the module's FragmentActivity; Commit ends it. */
@BA.ShortName("AXFragmentTransaction")
public class Amir_FragmentTransaction extends AbsObjectWrapper<FragmentTransaction> {
	// The old fragment's view leaves its container before the new one comes in, also when they animate: the new state
	// manager adds the new view first, and a focused view that leaves then hands its focus to the new page.
	static {
		FragmentManager.enableNewStateManager(false);
	}

	public void Initialize(BA ba) {
		setObject(((FragmentActivity) ba.activity).getSupportFragmentManager().beginTransaction());
	}

	/** Gives the container a view id, which a transaction needs to find it. */
	public void GenerateViewId(View view) {
		view.setId(View.generateViewId());
	}

	public void setTransition(int transition) {
		getObject().setTransition(transition);
	}

	/** Replaces the fragments in the container view with f. */
	public void Replace3(View container, androidx.fragment.app.Fragment f) {
		getObject().replace(container.getId(), f);
	}

	/** Animations are anim resources named by enter and exit. */
	public void CustomAnimations3(String enter, String exit) {
		getObject().setCustomAnimations(anim(enter), anim(exit));
	}

	public void CustomAnimations4(String enter, String exit, String popEnter, String popExit) {
		getObject().setCustomAnimations(anim(enter), anim(exit), anim(popEnter), anim(popExit));
	}

	private static int anim(String name) {
		return BA.applicationContext.getResources().getIdentifier(name, "anim", BA.packageName);
	}

	public int Commit() {
		return getObject().commit();
	}
}
