/*
 * Wraps an androidx Fragment so B4A code can drive it. The wrapped instance is kept both in the
 * base wrapper's object slot and in the fragment field, and most members read or write through
 * that field, so Initialize or setObject must run first. Initialize builds the fragment through
 * this package's Fragment factory, while setObject accepts any androidx Fragment. setArguments and
 * the argument helpers work on the fragment's arguments Bundle, where this package's fragments
 * keep a Parcelable under the key "ba" that setArguments carries over when arguments are replaced.
 * Related fragments and managers come back in fresh wrappers that share no state with this one.
 */
package com.sylavio.fragments;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.Serializable;

@BA.ShortName("AXFragment")
@BA.Version(2.0f)
@BA.Author("Example Developer")
public class Amir_Fragment extends AbsObjectWrapper<androidx.fragment.app.Fragment> {
/**
 * Same instance as the wrapper's object; setObject keeps the two in step, so assign it only
 * through setObject.
 */
androidx.fragment.app.Fragment fragment;
	/**
	 * Free slot for caller data; nothing in this class reads it.
	 */
	public Object Tag=null;
	public androidx.fragment.app.Fragment getFragment(){
		return fragment;
	}
	/**
	 * For this package's fragments the name comes from their ba field, or is empty when that is
	 * null; any other fragment reports its Java simple class name.
	 */
	public String getClassName() {
		if(fragment instanceof Fragment){
		if(((Fragment)fragment).ba==null)
		return "";
		return ((Fragment)fragment).ba.className;
		}else{
			return fragment.getClass().getSimpleName();
		}
	}
	public void Initialize(BA ba,String Variant,String ModuleName) {
		// Variant is lower-cased with BA.cul first, so "Main" and "main" reach the factory as the
		// same value.
		setObject(Fragment.newInstance(ba,Variant.toLowerCase(BA.cul), ModuleName));
	}
	@Override
	public void setObject(androidx.fragment.app.Fragment f){
		fragment=f;
		super.setObject(f);
	}
	/**
	 * A new wrapper is built on every call, around whatever manager the fragment currently
	 * reports.
	 */
	public final Amir_FragmentManager getFragmentManager(){
		Amir_FragmentManager fm=new Amir_FragmentManager();
		fm.setObject(fragment.getFragmentManager());
		return fm;
	}
	public final Amir_FragmentManager getChildFragmentManager(){
		Amir_FragmentManager fm=new Amir_FragmentManager();
		fm.setObject(fragment.getChildFragmentManager());
		return fm;
	}
	public final int getId(){
		return fragment.getId();
	}
	public final String getTagName(){
		return fragment.getTag();
	}
	/**
	 * For this package's fragments the "ba" Parcelable in the current arguments survives
	 * replacement. A null b shrinks the arguments to just that entry. A non-null b is copied in
	 * after it, so a "ba" key inside b overrides it. For example, current {ba, x=1} with b = {y=2}
	 * gives {ba, y=2}. With a null b and no "ba" entry the arguments stay unchanged. Any other
	 * fragment gets b as is.
	 */
	public void setArguments(Bundle b){
		if(fragment instanceof Fragment){
		if(b==null){
		if(fragment.getArguments()!=null&&fragment.getArguments().containsKey("ba")){
		BAClass ba=fragment.getArguments().getParcelable("ba");
		Bundle b2=new Bundle();
		b2.putParcelable("ba", ba);
		fragment.setArguments(b2);}
		}
		else{
		if(fragment.getArguments()!=null&&fragment.getArguments().containsKey("ba")){
			BAClass ba=fragment.getArguments().getParcelable("ba");
			Bundle bx=new Bundle();
			bx.putParcelable("ba", ba);
			bx.putAll(b);
			fragment.setArguments(bx);
		}
		else{fragment.setArguments(b);}
		}
		}
		else{fragment.setArguments(b);}
	}
	public final Bundle getArguments(){
		return fragment.getArguments();
	}
	public void setInitialSavedState(androidx.fragment.app.Fragment.SavedState savedState){
		fragment.setInitialSavedState(savedState);
	}
	public void setTargetFragment(androidx.fragment.app.Fragment fragment,int RequestId){
		this.fragment.setTargetFragment(fragment, RequestId);
	}
	/**
	 * Returns null rather than an empty wrapper when there is no target; otherwise it returns a
	 * new wrapper around the target.
	 */
	public final Amir_Fragment getTargetFragment(){
		Amir_Fragment f=null;
		if(fragment.getTargetFragment()!=null){f=new Amir_Fragment();
			f.setObject(this.fragment.getTargetFragment());}
		return f;
	}
	public final int  getTargetRequestCode(){
		return fragment.getTargetRequestCode();
	}
	public final FragmentActivity getActivity(){
		return fragment.getActivity();
	}
	public final Object getHost(){
		return fragment.getHost();
	}
	/**
	 * Returns null when the fragment has no parent, as getTargetFragment does.
	 */
	public final Amir_Fragment getParentFragment(){
		Amir_Fragment f=null;
		if(fragment.getParentFragment()!=null){f=new Amir_Fragment();
			f.setObject(this.fragment.getParentFragment());}
		return f;
	}
	public final boolean getIsAdded(){
		return fragment.isAdded();
	}
	public final boolean getIsDetached(){
		return fragment.isDetached();
	}
	public final boolean getIsRemoving(){
		return fragment.isRemoving();
	}
	public final boolean getIsInLayout(){
		return fragment.isInLayout();
	}
	public final boolean getIsResumed(){
		return fragment.isResumed();
	}
	public final boolean getIsVisible(){
		return fragment.isVisible();
	}public boolean getIsHidden(){
		return fragment.isHidden();
	}
	public boolean getHasOptionsMenu(){
		return fragment.hasOptionsMenu();
	}
	public boolean getIsMenuVisible(){
		return fragment.isMenuVisible();
	}
	public void setRetainInstance(boolean retain){
		fragment.setRetainInstance(retain);
	}
	public final boolean getRetainInstance(){
		return fragment.getRetainInstance();
	}
	public void setHasOptionsMenu(boolean has){
		fragment.setHasOptionsMenu(has);
	}
	public void setMenuVisibility(boolean visible){
		fragment.setMenuVisibility(visible);
	}
	public void setUserVisibleHint(boolean isVisibleToUser){
		fragment.setUserVisibleHint(isVisibleToUser);
	}
	public boolean getUserVisibleHint(){
		return fragment.getUserVisibleHint();
	}
	public LoaderManager getLoaderManager(){
		return fragment.getLoaderManager();
	}
	public boolean ShouldShowRequestPermissionRationale(String permission){
		return fragment.shouldShowRequestPermissionRationale(permission);
	}
	public View getView(){
		return fragment.getView();
	}
	public void setEnterSharedElementCallback (SharedElementCallback callback){
		fragment.setEnterSharedElementCallback(callback);
	}
	public void setExitSharedElementCallback (SharedElementCallback callback){
		fragment.setExitSharedElementCallback(callback);
	}
	public void setEnterTransition(Object transition){
		fragment.setEnterTransition(transition);
	}
	public Object getEnterTransition(){
		return fragment.getEnterTransition();
	}
	public void setReturnTransition(Object transition){
		fragment.setReturnTransition(transition);
	}
	public Object getReturnTransition(){
		return fragment.getReturnTransition();
	}
	public void setExitTransition(Object transition){
		fragment.setExitTransition(transition);
	}
	public Object getExitTransition(){
		return fragment.getExitTransition();
	}
	public void setReenterTransition(Object transition){
		fragment.setReenterTransition(transition);
	}
	public Object getReenterTransition(){
		return fragment.getReenterTransition();
	}
	public void setSharedElementEnterTransition(Object transition){
		fragment.setSharedElementEnterTransition(transition);
	}
	public Object getSharedElementEnterTransition(){
		return fragment.getSharedElementEnterTransition();
	}
	public void setSharedElementReturnTransition(Object transition){
		fragment.setSharedElementReturnTransition(transition);
	}
	public Object getSharedElementReturnTransition(){
		return fragment.getSharedElementReturnTransition();
	}
	public void setAllowEnterTransitionOverlap(boolean allow){
		fragment.setAllowEnterTransitionOverlap(allow);
	}
	public boolean getAllowEnterTransitionOverlap(){
		return fragment.getAllowEnterTransitionOverlap();
	}
	public void setAllowReturnTransitionOverlap(boolean allow){
		fragment.setAllowReturnTransitionOverlap(allow);
	}
	public boolean getAllowReturnTransitionOverlap(){
		return fragment.getAllowReturnTransitionOverlap();
	}
	/**
	 * Detaching and then attaching in one transaction tears down and rebuilds the fragment's view.
	 * commit schedules the transaction instead of running it at once. This uses the fragment's own
	 * manager, so the fragment has to be attached.
	 */
	public void RecreateFragment(){
		fragment.getFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
	}
	/**
	 * Same detach and attach as RecreateFragment, but on a manager the caller supplies.
	 */
	public void RecreateFragment2(FragmentManager fragmentManager){
		fragmentManager.beginTransaction().detach(fragment).attach(fragment).commit();
	}
	/**
	 * A fragment with no arguments Bundle reports false instead of failing.
	 */
	public boolean ContainsArgument(String Key){
		if(fragment.getArguments()==null)return false;
		return fragment.getArguments().containsKey(Key);
	}
	/**
	 * Edits the arguments Bundle in place; with no Bundle there is nothing to remove.
	 */
	public void RemoveArgument(String Key){
		if(fragment.getArguments()==null)return;
		fragment.getArguments().remove(Key);
	}
	/**
	 * Reads from whatever Bundle the caller passes, not from the fragment's own; a null bundle
	 * gives null.
	 */
	public Object GetArgument2(Bundle bundle,String Key){
		if(bundle==null)return null;
		return bundle.get(Key);
	}
	public Object GetArgument(String Key){
		if(fragment.getArguments()==null)return null;
		return fragment.getArguments().get(Key);
	}
	/**
	 * This writes into the current arguments bundle in place; a fragment without one gets a new
	 * bundle. Branch order picks the put method: the typed and array checks come before the
	 * Parcelable and Serializable catch-alls. A value matching no branch, including null, is not
	 * stored.
	 */
	public void AddArgument(String Key,Object value){
		Bundle bundle=fragment.getArguments();
		// Assigning inside the call puts the local variable and the fragment's arguments on the
		// same new Bundle, so the puts below land in the fragment.
		if(bundle==null)fragment.setArguments(bundle=new Bundle());
		// The casts unbox Boolean, Byte, Double and the other boxes. Primitive arrays need their
		// own branches because they are not instances of the boxed types.
		if(value instanceof IBinder)
			bundle.putBinder(Key, (IBinder)value);
		else if(value instanceof Boolean)
			bundle.putBoolean(Key, (boolean)value);
		else if(value instanceof boolean[])
			bundle.putBooleanArray(Key, (boolean[])value);
		else if(value instanceof android.os.Bundle)
			bundle.putBundle(Key, (android.os.Bundle)value);
		else if(value instanceof Byte)
			bundle.putByte(Key, (byte)value);
		else if(value instanceof byte[])
			bundle.putByteArray(Key, (byte[])value);
		else if(value instanceof char[])
			bundle.putCharArray(Key,(char[])value);
		else if(value instanceof CharSequence)
			bundle.putCharSequence(Key, (CharSequence)value);
		else if(value instanceof CharSequence[])
			bundle.putCharSequenceArray(Key, (CharSequence[])value);
		
		else if(value instanceof Double)
			bundle.putDouble(Key, (double)value);
		else if(value instanceof double[])
			bundle.putDoubleArray(Key, (double[])value);
		else if(value instanceof Float)
			bundle.putFloat(Key, (float)value);
		else if(value instanceof float[])
			bundle.putFloatArray(Key, (float[])value);
		else if(value instanceof Integer)
			bundle.putInt(Key, (int)value);
		else if(value instanceof int[])
			bundle.putIntArray(Key, (int[])value);
		else if(value instanceof Long)
			bundle.putLong(Key, (long)value);
		else if(value instanceof long[])
			bundle.putLongArray(Key,(long[])value);
		else if(value instanceof String)
			bundle.putString(Key, (String)value);
		else if(value instanceof String[])
			bundle.putStringArray(Key, (String[])value);
		else if(value instanceof Short)
			bundle.putShort(Key, (short)value);
		else if(value instanceof short[])
			bundle.putShortArray(Key, (short[])value);
		else if(value instanceof Size)
			bundle.putSize(Key, (Size)value);
		else if(value instanceof SizeF)
			bundle.putSizeF(Key, (SizeF)value);
		
		else if(value instanceof Parcelable)
			bundle.putParcelable(Key, (Parcelable)value);
		else if(value instanceof Parcelable[])
			bundle.putParcelableArray(Key,(Parcelable[])value);
		else if(value instanceof Serializable)
			bundle.putSerializable(Key,(Serializable)value);
		
	}
	/**
	 * Returns a fixed author string.
	 */
	public String getAbout(){
		return "Example Developer";
	}
}
