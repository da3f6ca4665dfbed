package com.sylavio.fragments;

import android.os.Parcel;
import android.os.Parcelable;

import anywheresoftware.b4a.BA;

import java.util.HashMap;

/**
 * Carries a fragment's BA, event name and layout name in its arguments. A BA cannot be written to
 * a parcel, so the parcel holds a key to the live object of this process.
 */
public class BAClass implements Parcelable {
	private static final HashMap<Integer, BAClass> live = new HashMap<>();
	private static int lastKey;
	public final BA ba;
	public final String ev;
	public final String layout;

	public BAClass(BA ba, String ev, String layout) {
		this.ba = ba;
		this.ev = ev;
		this.layout = layout;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		synchronized (live) {
			live.put(++lastKey, this);
			dest.writeInt(lastKey);
		}
	}

	public static final Creator<BAClass> CREATOR = new Creator<BAClass>() {
		@Override
		public BAClass createFromParcel(Parcel source) {
			synchronized (live) {
				return live.get(source.readInt());
			}
		}

		@Override
		public BAClass[] newArray(int size) {
			return new BAClass[size];
		}
	};
}
