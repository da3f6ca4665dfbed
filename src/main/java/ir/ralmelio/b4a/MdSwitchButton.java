/*
 * Wraps a SwitchButton widget so it can be created in code through Initialize or from designer
 * properties through DesignerCreateView, and raises a CheckedChange event back to the host.
 * _initialize creates the widget and sets two default colours. Every setter goes through
 * getObject(), so _initialize must run before any of them. Size setters take dp and store whole
 * pixels. Colour and flag setters write their value into the widget unchanged. The event listener
 * is attached only when a matching handler sub exists.
 */
package ir.ralmelio.b4a;

import android.content.res.Resources;
import android.util.TypedValue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.suke.widget.SwitchButton;

@BA.Author("Sample Developer")
@BA.ShortName("MdSwitchButton")
@BA.Version(1.0f)
public class MdSwitchButton extends ViewWrapper<SwitchButton> implements Common.DesignerCustomView {

	/**
	 * Kept so the listener created in _initialize can raise events after initialisation has
	 * returned.
	 */
	private BA myBa;
	/**
	 * Stored lower-cased because the handler name below is built from it and checked in lower
	 * case; for example "Sw" gives "sw_checkedchange".
	 */
	private String EvName;

	@Override
	public void Initialize(BA ba, String EventName) {
		// Passes a null Tag, so code-created switches behave like designer ones apart from the
		// properties map.
		_initialize(ba, null, EventName);
	}

	@Override
	public void _initialize(BA ba, Object Tag, String EventName) {
		myBa = ba;
		EvName = EventName.toLowerCase(BA.cul);
		// The widget must exist before the colour setters below, because they write through
		// getObject().
		setObject(new SwitchButton(myBa.context));
		// Defaults for code-created switches; DesignerCreateView later overwrites both colours
		// with the designer values.
		setUnCheckCircleColor(0xffAAAAAA);
		setCheckColor(0xff51d367);


		// Without a matching sub the method logs and returns before attaching a listener, so
		// toggling the switch raises nothing; the widget and default colours are already set by
		// then.
		if (!myBa.subExists(EvName + "_checkedchange")) {
			BA.Log("MdSwitchButton: Not Found '" + EvName + "_CheckedChange");
			return;
		}

		getObject().setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				// The new checked state is the only argument passed to the sub, and the switch
				// view is the sender.
				myBa.raiseEventFromDifferentThread(
						view,
						null,
						0,
						EvName + "_checkedchange",
						true,
						new Object[]{isChecked}
				);
			}
		});
	}

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		// Each cast unboxes a map value, so a missing key throws NullPointerException and a value
		// of the wrong type throws ClassCastException before the base is replaced.
		setBackground((int) props.Get("Background"));
		setButtonColor((int) props.Get("ButtonColor"));
		setBorderWidth((float) props.Get("BorderWidth"));
		setUnCheckCircleColor((int) props.Get("UnCheckCircleColor"));
		setUnCheckCircleWidth((float) props.Get("UnCheckCircleWidth"));
		setUnCheckCircleRadius((float) props.Get("UnCheckCircleRadius"));
		setCheckColor((int) props.Get("CheckColor"));
		setUnCheckColor((int) props.Get("UnCheckColor"));
		setEffectDuration((int) props.Get("EffectDuration"));
		setShadowRadius((float) props.Get("ShadowRadius"));
		setShadowOffset((float) props.Get("ShadowOffset"));
		setShadowColor((int) props.Get("ShadowColor"));
		setCheckLineColor((int) props.Get("CheckLineColor"));
		setCheckLineWidth((float) props.Get("CheckLineWidth"));
		setShowIndicator((boolean) props.Get("ShowIndicator"));
		setShadowEffect((boolean) props.Get("ShadowEffect"));
		setEnableEffect((boolean) props.Get("EnableEffect"));
		setCheck((boolean) props.Get("Check"));

		// Puts the switch in place of the designer's placeholder panel, so it takes that panel's
		// position.
		CustomViewWrapper.replaceBaseWithView(base, getObject());
	}

	/**
	 * Uses the system display metrics rather than an activity's; on a density of 2.0, 1.5 dp
	 * becomes 3.0 px.
	 */
	private static float dp2px(float value)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
	}


	/**
	 * The cast truncates toward zero; at density 1.5, 1 dp gives 1.5 px, which is stored as 1.
	 */
	private static int dp2pxInt(float value)
	{
		return (int) dp2px(value);
	}

	public void setCheck(boolean Checked) {
		getObject().setChecked(Checked);
	}

	/**
	 * Reads the widget's current state, so it reflects user taps as well as setCheck.
	 */
	public boolean getCheck() {
		return getObject().isChecked();
	}

	public void Toggle() {
		getObject().toggle();
	}

	public void setShadowEffect(boolean ShadowEffect) {
		getObject().setShadowEffect(ShadowEffect);
	}

	public void setEnableEffect(boolean EnableEffect) {
		getObject().setEnableEffect(EnableEffect);
	}

	public void setUnCheckCircleColor(int UnCheckCircleColor) {
		getObject().uncheckCircleColor = UnCheckCircleColor;
	}

	public void setCheckColor(int CheckColor) {
		getObject().checkedColor = CheckColor;
	}

	public void setBackground(int Background) {
		getObject().background = Background;
	}

	public void setUnCheckColor(int UnCheckColor) {
		getObject().uncheckColor = UnCheckColor;
	}

	public void setButtonColor(int ButtonColor) {
		getObject().buttonPaint.setColor(ButtonColor);
	}

	public void setEffectDuration(int EffectDuration) {
		// The duration is in milliseconds, as ValueAnimator expects.
		getObject().valueAnimator.setDuration(EffectDuration);
	}

	public void setShowIndicator(boolean ShowIndicator) {
		getObject().showIndicator = ShowIndicator;
	}

	public void setUnCheckCircleWidth(float UnCheckCircleWidth) {
		// Width is given in dp and stored as truncated pixels; this matches the other float
		// setters below.
		getObject().uncheckCircleWidth = dp2pxInt(UnCheckCircleWidth);
	}

	public void setUnCheckCircleRadius(float UnCheckCircleRadius) {
		getObject().uncheckCircleRadius = dp2pxInt(UnCheckCircleRadius);
	}

	public void setShadowRadius(float ShadowRadius) {
		getObject().shadowRadius = dp2pxInt(ShadowRadius);
	}

	public void setShadowOffset(float shadowOffset) {
		getObject().shadowOffset = dp2pxInt(shadowOffset);
	}

	public void setShadowColor(int shadowColor) {
		getObject().shadowColor = shadowColor;
	}

	public void setBorderWidth(float borderWidth) {
		getObject().borderWidth = dp2pxInt(borderWidth);
	}

	public void setCheckLineColor(int checkLineColor) {
		getObject().checkLineColor = checkLineColor;
	}

	public void setCheckLineWidth(float checkLineWidth) {
		getObject().checkLineWidth = dp2pxInt(checkLineWidth);
	}
	
}
