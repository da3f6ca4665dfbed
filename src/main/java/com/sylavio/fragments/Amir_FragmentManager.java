package com.sylavio.fragments;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Wraps the FragmentManager of the module's FragmentActivity. */
@BA.ShortName("AXFragmentManager")
public class Amir_FragmentManager extends AbsObjectWrapper<FragmentManager> {
	public void Initialize(BA ba) {
		setObject(((FragmentActivity) ba.activity).getSupportFragmentManager());
	}

	/** The fragments added to the manager, in the order they were added. */
	public java.util.List<androidx.fragment.app.Fragment> getFragments() {
		return getObject().getFragments();
	}
}
