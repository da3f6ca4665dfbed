/*
 * Builds and runs a sign-up form inside a fragment. _initialize sets up the BA context and
 * registers the fragment under event prefix Amir1. The fragment's create-view callback then lays
 * out the input rows, a submit button with Lottie animations, a terms panel and an input-blocking
 * overlay, and configures the Retrofit client. The first valid tap on the submit label slides in
 * the terms panel and fetches its text with a GET (prefix Amir_sel); a tap while that panel is
 * visible posts the form with device details (prefix Amir). Replies arrive in the matching Amir
 * callbacks, which switch animations and show a SweetAlert dialog; on success they also write the
 * combined record to internal storage. The shared state is the wrapper fields created in
 * _class_globals and _userdata, which _send_dar starts and _amir_onnext completes.
 */
package com.garbelio.zaban_targhi;

import sylavio.retrofit.Amir_ResponseBody;
import sylavio.retrofit.Amir_RetrofitManager;
import sylavio.retrofit.Builder;
import sylavio.retrofit.Retrofit;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.sylavio.fragments.Amir_Fragment;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;
import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;
import de.donmanfred.MaterialCircleProgressWrapper;

import hossein.wrapper.b4a.SweetAlertDialogWrapper;

import ir.hitexroid.lottie.Hitex_LottieAnimationView;

import java.lang.reflect.Method;
import java.util.HashMap;

public class sabtnam_frag extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance of this class; reflection fills it on the first
     * innerInitialize and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Full URL of the registration POST; _send_dar posts here with event prefix Amir, so replies
     * go to _amir_onnext and _amir_onerror.
     */
    public String _signupurl = "";
    /**
     * Full URL of the terms GET; _sel_spal requests it with event prefix Amir_sel, so replies go
     * to _amir_sel_onnext and _amir_sel_onerror.
     */
    public String _url_shart = "";
    /**
     * Initialized in _initialize with prefix Amir1, which is what routes the fragment's
     * create-view event to _amir1_oncreateview.
     */
    public Amir_Fragment _fragment = null;
    /**
     * One dialog wrapper serves both _showwelcomedialog and _showerrordialog. Each call
     * re-initializes it with its own event prefix, so the confirm click goes to _pp_confirmclick
     * or _pp12_confirmclick, depending on which dialog was opened last.
     */
    public SweetAlertDialogWrapper _alertdialog = null;
    public Reflection _reflection = null;
    public IME _ime = null;
    /**
     * Overlay sized to the whole form and added last, so while it is visible it sits above every
     * other child and takes taps during a request.
     */
    public PanelWrapper _p_tar1 = null;
    public LabelWrapper _lab_name = null;
    public ACEditTextWrapper _ed_name = null;
    public LabelWrapper _lab_phone = null;
    public ACEditTextWrapper _ed_phone = null;
    public LabelWrapper _lab_mail = null;
    public ACEditTextWrapper _ed_mail = null;
    public LabelWrapper _lab_pas = null;
    public ACEditTextWrapper _ed_pas = null;
    public LabelWrapper _lab_moaref = null;
    public ACEditTextWrapper _ed_moaref = null;
    /**
     * Clickable label acting as the submit button (prefix lab_sabt_taeid); it is hidden while a
     * request runs and restored by _resetanimations.
     */
    public LabelWrapper _lab_sabt_taeid = null;
    /**
     * Container for the submit label and its three animations, 33% of screen width by 40dip; the
     * animations are positioned in its coordinates.
     */
    public PanelWrapper _lab_sabt_taeid1 = null;
    /**
     * Looping animation shown from submit until a POST reply arrives.
     */
    public Hitex_LottieAnimationView _loadinganimation = null;
    /**
     * Plays once when the server accepts the registration.
     */
    public Hitex_LottieAnimationView _successanimation = null;
    /**
     * Plays once on a network failure, an unreadable reply or a rejected registration.
     */
    public Hitex_LottieAnimationView _erroranimation = null;
    /**
     * Shows validation and network messages; it needs the _initialize call made in
     * _amir1_oncreateview first.
     */
    public error_war _errormessage = null;
    /**
     * Retrofit client built from _builder_add in _amir1_oncreateview, so _sel_spal and _send_dar
     * depend on that callback having run.
     */
    public Retrofit _retrofit = null;
    /**
     * Manager taken from _retrofit; its CancelAll runs before this screen starts another activity.
     */
    public Amir_RetrofitManager _manager_add = null;
    public Builder _builder_add = null;
    /**
     * Registration record: _send_dar adds four device values, then _amir_onnext appends six server
     * fields and writes the list to a file.
     */
    public List _userdata = null;
    /**
     * Province selector (prefix lab_shahr). Its text is both the chosen value and the marker the
     * submit check compares against its initial caption.
     */
    public LabelWrapper _lab_shahr = null;
    /**
     * Progress spinner at the top of the terms panel; only _amir_sel_onnext hides it.
     */
    public MaterialCircleProgressWrapper _ref_view = null;
    /**
     * Terms text label; _showshart resizes it to the measured height of the text.
     */
    public LabelWrapper _lab_toz = null;
    public ScrollViewWrapper _sv_menu_nav = null;
    /**
     * Terms panel. Its visibility decides whether the next valid submit tap only shows the terms
     * or actually sends the form.
     */
    public PanelWrapper _p1_sayeh = null;
    /**
     * Slide-in animation used by _showtermspanel on the terms panel.
     */
    public AnimationWrapper _anm_lab = null;
    public main _main = null;
    public sabtnam _sabtnam = null;
    public forget _forget = null;
    public player_offline _player_offline = null;
    public adress_map _adress_map = null;
    public app_security _app_security = null;
    public changefontbylabelsize _changefontbylabelsize = null;
    public clasha _clasha = null;
    public diction _diction = null;
    public diction_word _diction_word = null;
    public ertebat _ertebat = null;
    public firebasemessaging _firebasemessaging = null;
    public func _func = null;
    public kif_pool _kif_pool = null;
    public kif_pool_show _kif_pool_show = null;
    public media _media = null;
    public menu _menu = null;
    public moarefi _moarefi = null;
    public notific _notific = null;
    public pakhsh _pakhsh = null;
    public profile _profile = null;
    public savabegh _savabegh = null;
    public shartasli _shartasli = null;
    public starter _starter = null;
    public tanzimat _tanzimat = null;
    public toastshow _toastshow = null;
    public zir_magmoe _zir_magmoe = null;
    public zir_magmoe1 _zir_magmoe1 = null;

    /**
     * Creates this instance's BA only once, then always runs _class_globals. That call replaces
     * every wrapper field with a fresh, unattached object.
     */
    private void innerInitialize(BA parentBa) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(parentBa, this, htSubs, "com.garbelio.zaban_targhi.sabtnam_frag");
            // The first instance loads the sub table by reflection and stores it in the static
            // cache; later instances pass the cached table to the BA constructor.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // class_globals event. Both paths end in _class_globals.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", sabtnam_frag.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    // Highlights the label of the focused field and dims the others.
    public String _highlightlabel(LabelWrapper focused, LabelWrapper other1, LabelWrapper other2, LabelWrapper other3)
            throws Exception {
        // Duration 0 makes the colour change immediate. The first label gets the highlight colour;
        // the other three get the same default caption colour used when the form is built.
        focused.SetTextColorAnimated(0, -16039169);
        other1.SetTextColorAnimated(0, -8617162);
        other2.SetTextColorAnimated(0, -8617162);
        other3.SetTextColorAnimated(0, -8617162);
        // Also restores the submit button and hides every animation, so focusing any field after a
        // finished or failed request makes the button usable again.
        _resetanimations();
        return "";
    }

    /**
     * Transport failure of the sign-up POST (event prefix "Amir"), or a reply _amir_onnext cannot
     * read. The submit button stays hidden until a text edit calls _resetanimations.
     */
    public String _amir_onerror(String message, int code) throws Exception {
        // The code is 0 when this is reached from the catch block in _amir_onnext rather than from
        // the transport.
        Common.LogImpl("31703937", message, 0);
        Common.LogImpl("31703938", BA.NumberToString(code), 0);
        // The user sees the same fixed message whatever the message and code are; the detail goes
        // only to the log.
        _errormessage._showerror("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a");
        // Swaps the loading animation for the error one and removes the blocking overlay, so the
        // fields can be edited again.
        _loadinganimation.setVisible(false);
        _erroranimation.setVisible(true);
        _erroranimation.PlayAnimation();
        _p_tar1.setVisible(false);
        return "";
    }

    /**
     * Handles the registration reply. It reads the body as text, parses one JSON object and reads
     * seven fields by key. Only the exact string "true" under the key Suceess counts as success;
     * every other value, including a missing key, takes the rejection branch.
     */
    public String _amir_onnext(Amir_ResponseBody body) throws Exception {
        try {
            String response = body.getString();
            Common.LogImpl("31638405", body.getString(), 0);
            JSONParser parser = new JSONParser();
            parser.Initialize(response);
            Map map = parser.NextObject();
            String success = BA.ObjectToString(map.Get("Suceess"));
            String id = BA.ObjectToString(map.Get("Id"));
            String state = BA.ObjectToString(map.Get("State"));
            String name = BA.ObjectToString(map.Get("Name"));
            String number = BA.ObjectToString(map.Get("Number"));
            String email = BA.ObjectToString(map.Get("Email"));
            String referrerNumber = BA.ObjectToString(map.Get("Number_moaref"));
            if (success.equals("true")) {
                Common.LogImpl("31638423", id, 0);
                // These six entries follow the four device entries from _send_dar, giving ten in
                // all. Indices 0-3 are product, manufacturer, Android ID and SDK version; 4-9 are
                // id, referrer number, state, name, number and email.
                _userdata.Add(id);
                _userdata.Add(referrerNumber);
                _userdata.Add(state);
                _userdata.Add(name);
                _userdata.Add(number);
                _userdata.Add(email);
                Common.LogImpl("31638433", BA.ObjectToString(_userdata), 0);
                // Success swaps the loading animation for the success one and removes the overlay;
                // the submit label stays hidden.
                _successanimation.setVisible(true);
                _successanimation.PlayAnimation();
                _loadinganimation.setVisible(false);
                _p_tar1.setVisible(false);
                _showwelcomedialog("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f");
                // Written only on success, after the welcome dialog is shown; WriteList stores the
                // ten entries in internal storage in the order above.
                File.WriteList(File.getDirInternal(), "zabantagh_sabt.stg", _userdata);
            } else {
                // A rejection shows the error dialog with fixed text and repeats the animation and
                // overlay switch of _amir_onerror without calling it.
                _showerrordialog(new StringBuilder()
                        .append("\u0634\u0645\u0627 \u0642\u0628\u0644\u0627 \u062b\u0628\u062a \u0646\u0627\u0645 \u0646\u0645\u0648\u062f\u0647 \u0627\u06cc\u062f")
                        .append("\n")
                        .append("\u0644\u0637\u0641\u0627 \u0648\u0631\u0648\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f")
                        .toString());
                _loadinganimation.setVisible(false);
                _erroranimation.setVisible(true);
                _erroranimation.PlayAnimation();
                _p_tar1.setVisible(false);
            }
        } catch (Exception e) {
            // Any read or parse failure is stored as the last exception and sent to _amir_onerror
            // with code 0, so the user sees the network-error state.
            ba.setLastException(e);
            Common.LogImpl("31638456", BA.ObjectToString(Common.LastException(ba)), 0);
            _amir_onerror(BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Handles a failed terms request: it shows a message and logs the details. The terms panel
     * stays open and its spinner keeps showing, because only _amir_sel_onnext hides it.
     */
    public String _amir_sel_onerror(String message, int code) throws Exception {
        _errormessage._showerror("\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f.");
        Common.LogImpl("32621444", message, 0);
        Common.LogImpl("32621445", BA.NumberToString(code), 0);
        return "";
    }

    public String _amir_sel_onnext(Amir_ResponseBody body) throws Exception {
        // Runs before the try block, so the spinner fades out over 500 ms on both a good reply and
        // a parse failure.
        _ref_view.SetVisibleAnimated(500, false);
        try {
            JSONParser parser = new JSONParser();
            parser.Initialize(body.getString());
            Map map = parser.NextObject();
            // Expects the reply object to hold a JSON array under Book, each element an object
            // with a shart key; a different shape raises an exception that the catch handles.
            List books = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) map.Get("Book"));
            int size = books.getSize();
            String terms = "";
            // Each pass overwrites terms, so only the last element's text is shown. With three
            // elements the text comes from index 2; with an empty array terms stays "" and the
            // label shows nothing.
            for (int i = 0; i < size; i++) {
                terms = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (Map.MyMap) books.Get(i))).Get("shart"));
            }
            _showshart(terms);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("32555924", BA.ObjectToString(Common.LastException(ba)), 0);
            toastshow._showtoastbottom(ba,
                    "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f",
                    false);
        }
        return "";
    }

    /**
     * Called by the fragment with its root panel, and builds the whole form. It must run before
     * any submit, because it is where _userdata, the Retrofit client, the error helper and every
     * view get initialized.
     */
    public String _amir1_oncreateview(PanelWrapper panel) throws Exception {
        panel.setTop(0);
        // 90% width at a 5% left offset centres the card horizontally (5 + 90 + 5).
        panel.setWidth(Common.PerXToCurrent(90.0F, ba));
        panel.setLeft(Common.PerXToCurrent(5.0F, ba));
        ColorDrawable panelBackground = new ColorDrawable();
        panelBackground.Initialize(Colors.White, 0);
        panel.setBackground(panelBackground.getObject());
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left. Zeros on
        // top and 20dip below round only the bottom corners. The background must be set first,
        // because _setcornerradii changes the existing background.
        _setcornerradii((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) panel.getObject()), 0.0F, 0.0F, 0.0F, 0.0F, Common.DipToCurrent(20), Common.DipToCurrent(20),
                Common.DipToCurrent(20), Common.DipToCurrent(20));
        panel.setElevation(Common.DipToCurrent(3));
        panel.BringToFront();
        // The only place _userdata is initialized; the Clear in _send_dar relies on it.
        _userdata.Initialize();
        // Requests sent with full URLs (_signupurl, _url_shart) still go through this builder's
        // Retrofit instance.
        _builder_add.Initialize(ba).baseUrl("https://backend.example/").WithManager();
        _retrofit.Initialize(ba, _builder_add);
        // The manager comes from this Retrofit instance, so its CancelAll acts on the requests
        // that _sel_spal and _send_dar start.
        _manager_add = _retrofit.getUtils().GetRetrofitManager(_retrofit);
        _errormessage._initialize(ba);
        // Keyboard events use prefix ime2; the height-changed event is registered only here.
        _ime.Initialize("ime2");
        _ime.AddHeightChangedEvent(ba);

        // Name
        _lab_name.Initialize(ba, "");
        // Rows stack vertically: each view's top is the previous view's getTop plus getHeight.
        // Every AddView must therefore run before the next row reads it, or the rows overlap.
        // Captions are 4% of screen height and sit 1% below the top for the first row.
        panel.AddView(_lab_name.getObject(), Common.PerXToCurrent(5.0F, ba), Common.PerYToCurrent(1.0F, ba),
                Common.PerXToCurrent(78.0F, ba), Common.PerYToCurrent(4.0F, ba));
        _lab_name.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        _lab_name.setText(BA.ObjectToCharSequence("\u0646\u0627\u0645 \u0648 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc"));
        changefontbylabelsize._setlabelfontsize(ba, _lab_name, 15);
        _lab_name.setTextColor(-8617162);
        // Right and bottom gravity puts the caption text just above the right end of its field.
        _lab_name.setGravity(Bit.Or(Gravity.RIGHT, Gravity.BOTTOM));
        // Prefix ed_name routes this field's focus and text events to _ed_name_focuschanged and
        // _ed_name_textchanged.
        _ed_name.Initialize(ba, "ed_name");
        // Field placed 0.5% of screen height below its caption, 80% of screen width wide and 5%
        // tall.
        panel.AddView(_ed_name.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _lab_name.getTop() + _lab_name.getHeight(),
                Common.PerXToCurrent(80.0F, ba), Common.PerYToCurrent(5.0F, ba));
        _ed_name.setTypeface(main._appfont.getObject());
        _ed_name.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        // The font-size helper takes a LabelWrapper, so the edit's underlying TextView is wrapped
        // as a label for this call.
        changefontbylabelsize._setlabelfontsize(ba,
                (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _ed_name.getObject()),
                15);
        // Padding order is left, top, right, bottom. The left padding of 3% of screen height
        // equals the icon width, so typed text stops before the icon at the field's left edge.
        _ed_name.setPadding(new int[]{Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(0.3F, ba),
                Common.DipToCurrent(10), Common.PerYToCurrent(0.3F, ba)});
        _ed_name.setWrap(false);
        _ed_name.setSingleLine(true);
        _ed_name.setForceDoneButton(false);
        _ed_name.setTextColor(-8617162);
        _ed_name.setColor(Colors.Transparent);
        ColorDrawable nameBackground = new ColorDrawable();
        // Gives the field a 1dip border; the next call rounds all corners to 10dip.
        nameBackground.Initialize2(539330303, 0, Common.DipToCurrent(1), -12627531);
        _ed_name.setBackground(nameBackground.getObject());
        func._setcornerradii(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _ed_name.getObject()), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10));
        // Comes after the helper call, so this is the text size the field ends with.
        _ed_name.setTextSize(14.0F);
        LabelWrapper nameIcon = new LabelWrapper();
        nameIcon.Initialize(ba, "");
        // The icon's top is the caption bottom + 0.5% + 1%, which is the field's top + 1%. At 3%
        // tall it leaves 1% above and below inside the 5% field.
        panel.AddView(nameIcon.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _lab_name.getTop() + _lab_name.getHeight()
                        + Common.PerYToCurrent(1.0F, ba),
                Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(3.0F, ba));
        nameIcon.setTypeface(TypefaceWrapper.getMATERIALICONS());
        nameIcon.setText(BA.ObjectToCharSequence(Common.Chr(59389)));
        nameIcon.setTextColor(-12361729);
        nameIcon.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba, nameIcon, 35);

        // Phone
        _lab_phone.Initialize(ba, "");
        // The phone row starts 0.5% below the name field, using the same stacking rule.
        panel.AddView(_lab_phone.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _ed_name.getTop() + _ed_name.getHeight(),
                Common.PerXToCurrent(78.0F, ba), Common.PerYToCurrent(4.0F, ba));
        _lab_phone.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        _lab_phone.setText(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647"));
        changefontbylabelsize._setlabelfontsize(ba, _lab_phone, 15);
        _lab_phone.setTextColor(-8617162);
        _lab_phone.setGravity(Bit.Or(Gravity.RIGHT, Gravity.BOTTOM));
        // Prefix ed_phone routes focus and text events to the _ed_phone handlers.
        _ed_phone.Initialize(ba, "ed_phone");
        panel.AddView(_ed_phone.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _lab_phone.getTop() + _lab_phone.getHeight(),
                Common.PerXToCurrent(80.0F, ba), Common.PerYToCurrent(5.0F, ba));
        _ed_phone.setTypeface(main._appfont.getObject());
        _ed_phone.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba,
                (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _ed_phone.getObject()),
                15);
        _ed_phone.setPadding(new int[]{Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(0.3F, ba),
                Common.DipToCurrent(10), Common.PerYToCurrent(0.3F, ba)});
        _ed_phone.setWrap(false);
        _ed_phone.setSingleLine(true);
        _ed_phone.setForceDoneButton(false);
        _ed_phone.setInputType(2);
        // Caps input at 11 characters. With the length check in _lab_sabt_taeid_click, an accepted
        // number is exactly 11 characters starting with 09.
        _ime.SetLengthFilter(_ed_phone.getObject(), 11);
        _ed_phone.setTextColor(-8617162);
        _ed_phone.setColor(Colors.Transparent);
        ColorDrawable phoneBackground = new ColorDrawable();
        phoneBackground.Initialize2(539330303, 0, Common.DipToCurrent(1), -12627531);
        _ed_phone.setBackground(phoneBackground.getObject());
        func._setcornerradii(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _ed_phone.getObject()), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10));
        _ed_phone.setTextSize(14.0F);
        LabelWrapper phoneIcon = new LabelWrapper();
        phoneIcon.Initialize(ba, "");
        panel.AddView(phoneIcon.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _lab_phone.getTop() + _lab_phone.getHeight()
                        + Common.PerYToCurrent(1.0F, ba),
                Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(3.0F, ba));
        phoneIcon.setTypeface(TypefaceWrapper.getMATERIALICONS());
        phoneIcon.setText(BA.ObjectToCharSequence(Common.Chr(58148)));
        phoneIcon.setTextColor(-12361729);
        phoneIcon.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba, phoneIcon, 35);

        // E-mail
        _lab_mail.Initialize(ba, "");
        panel.AddView(_lab_mail.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _ed_phone.getTop() + _ed_phone.getHeight(),
                Common.PerXToCurrent(78.0F, ba), Common.PerYToCurrent(4.0F, ba));
        _lab_mail.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        _lab_mail.setText(BA.ObjectToCharSequence("\u0627\u06cc\u0645\u06cc\u0644"));
        changefontbylabelsize._setlabelfontsize(ba, _lab_mail, 15);
        _lab_mail.setTextColor(-8617162);
        _lab_mail.setGravity(Bit.Or(Gravity.RIGHT, Gravity.BOTTOM));
        // Prefix ed_mail routes focus and text events to the _ed_mail handlers.
        _ed_mail.Initialize(ba, "ed_mail");
        panel.AddView(_ed_mail.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _lab_mail.getTop() + _lab_mail.getHeight(),
                Common.PerXToCurrent(80.0F, ba), Common.PerYToCurrent(5.0F, ba));
        _ed_mail.setTypeface(main._appfont.getObject());
        _ed_mail.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba,
                (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _ed_mail.getObject()),
                15);
        _ed_mail.setPadding(new int[]{Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(0.3F, ba),
                Common.DipToCurrent(10), Common.PerYToCurrent(0.3F, ba)});
        _ed_mail.setWrap(false);
        _ed_mail.setSingleLine(true);
        _ed_mail.setForceDoneButton(false);
        _ed_mail.setTextColor(-8617162);
        _ed_mail.setColor(Colors.Transparent);
        ColorDrawable mailBackground = new ColorDrawable();
        mailBackground.Initialize2(539330303, 0, Common.DipToCurrent(1), -12627531);
        _ed_mail.setBackground(mailBackground.getObject());
        func._setcornerradii(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _ed_mail.getObject()), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10));
        _ed_mail.setTextSize(14.0F);
        LabelWrapper mailIcon = new LabelWrapper();
        mailIcon.Initialize(ba, "");
        panel.AddView(mailIcon.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _lab_mail.getTop() + _lab_mail.getHeight()
                        + Common.PerYToCurrent(1.0F, ba),
                Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(3.0F, ba));
        mailIcon.setTypeface(TypefaceWrapper.getMATERIALICONS());
        mailIcon.setText(BA.ObjectToCharSequence(Common.Chr(57688)));
        mailIcon.setTextColor(-12361729);
        mailIcon.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba, mailIcon, 35);

        // Province picker
        _lab_shahr.Initialize(ba, "lab_shahr");
        // The province row has no caption. A single 5%-tall label styled like a field sits 4.5%
        // below the e-mail field instead of 0.5%.
        panel.AddView(_lab_shahr.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(4.5F, ba) + _ed_mail.getTop() + _ed_mail.getHeight(),
                Common.PerXToCurrent(80.0F, ba), Common.PerYToCurrent(5.0F, ba));
        _lab_shahr.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        // This caption text is also the "nothing chosen" marker that the submit check compares
        // against.
        _lab_shahr.setText(BA.ObjectToCharSequence("\u0627\u0633\u062a\u0627\u0646 \u0645\u062d\u0644 \u0632\u0646\u062f\u06af\u06cc"));
        changefontbylabelsize._setlabelfontsize(ba, _lab_shahr, 15);
        _lab_shahr.setTextColor(-8617162);
        _lab_shahr.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER));
        _lab_shahr.setPadding(new int[]{Common.DipToCurrent(0), Common.DipToCurrent(0), Common.DipToCurrent(10),
                Common.DipToCurrent(0)});
        mailBackground.Initialize2(539330303, 0, Common.DipToCurrent(1), -12627531);
        _lab_shahr.setBackground(mailBackground.getObject());
        func._setcornerradii(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _lab_shahr.getObject()), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10));
        LabelWrapper provinceIcon = new LabelWrapper();
        provinceIcon.Initialize(ba, "");
        // Top = e-mail bottom + 4.5% + 2.5% - 1.5%, that is, the selector's vertical centre minus
        // half the 3% icon. With the e-mail field ending at 30%, the selector spans 34.5-39.5% and
        // the icon 35.5-38.5%.
        panel.AddView(provinceIcon.getObject(), Common.PerXToCurrent(5.0F, ba),
                _ed_mail.getTop() + _ed_mail.getHeight() + Common.PerYToCurrent(4.5F, ba)
                        + Common.PerYToCurrent(2.5F, ba) - Common.PerYToCurrent(1.5F, ba),
                Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(3.0F, ba));
        provinceIcon.setTypeface(TypefaceWrapper.getMATERIALICONS());
        provinceIcon.setText(BA.ObjectToCharSequence(Common.Chr(59530)));
        provinceIcon.setTextColor(-12361729);
        provinceIcon.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba, provinceIcon, 35);

        // Password
        _lab_pas.Initialize(ba, "");
        // The password caption stacks under the province selector rather than under the e-mail
        // field.
        panel.AddView(_lab_pas.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _lab_shahr.getTop() + _lab_shahr.getHeight(),
                Common.PerXToCurrent(78.0F, ba), Common.PerYToCurrent(4.0F, ba));
        _lab_pas.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        _lab_pas.setText(BA.ObjectToCharSequence("\u0631\u0645\u0632 \u0628\u0647 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u0645\u0627"));
        changefontbylabelsize._setlabelfontsize(ba, _lab_pas, 15);
        _lab_pas.setTextColor(-8617162);
        _lab_pas.setGravity(Bit.Or(Gravity.RIGHT, Gravity.BOTTOM));
        _ed_pas.Initialize(ba, "ed_pas");
        panel.AddView(_ed_pas.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _lab_pas.getTop() + _lab_pas.getHeight(),
                Common.PerXToCurrent(80.0F, ba), Common.PerYToCurrent(5.0F, ba));
        _ed_pas.setTypeface(main._appfont.getObject());
        _ed_pas.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba,
                (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _ed_pas.getObject()),
                15);
        _ed_pas.setPadding(new int[]{Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(0.3F, ba),
                Common.DipToCurrent(10), Common.PerYToCurrent(0.3F, ba)});
        _ed_pas.setWrap(false);
        _ed_pas.setSingleLine(true);
        // Password mode masks the typed characters; the plain text is still what _send_dar sends.
        _ed_pas.setPasswordMode(true);
        _ed_pas.setForceDoneButton(false);
        _ed_pas.setTextColor(-8617162);
        _ed_pas.setColor(Colors.Transparent);
        ColorDrawable passwordBackground = new ColorDrawable();
        passwordBackground.Initialize2(539330303, 0, Common.DipToCurrent(1), -12627531);
        _ed_pas.setBackground(passwordBackground.getObject());
        func._setcornerradii(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _ed_pas.getObject()), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10));
        _ed_pas.setTextSize(14.0F);
        LabelWrapper passwordIcon = new LabelWrapper();
        passwordIcon.Initialize(ba, "");
        panel.AddView(passwordIcon.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _lab_pas.getTop() + _lab_pas.getHeight()
                        + Common.PerYToCurrent(1.0F, ba),
                Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(3.0F, ba));
        passwordIcon.setTypeface(TypefaceWrapper.getMATERIALICONS());
        passwordIcon.setText(BA.ObjectToCharSequence(Common.Chr(57679)));
        passwordIcon.setTextColor(-12361729);
        passwordIcon.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba, passwordIcon, 35);

        // Referrer phone number (optional)
        _lab_moaref.Initialize(ba, "");
        panel.AddView(_lab_moaref.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _ed_pas.getTop() + _ed_pas.getHeight(),
                Common.PerXToCurrent(78.0F, ba), Common.PerYToCurrent(4.0F, ba));
        _lab_moaref.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        _lab_moaref.setText(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0645\u0639\u0631\u0641 \u0634\u0645\u0627"));
        changefontbylabelsize._setlabelfontsize(ba, _lab_moaref, 15);
        _lab_moaref.setTextColor(-8617162);
        _lab_moaref.setGravity(Bit.Or(Gravity.RIGHT, Gravity.BOTTOM));
        _ed_moaref.Initialize(ba, "ed_moaref");
        panel.AddView(_ed_moaref.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _lab_moaref.getTop() + _lab_moaref.getHeight(),
                Common.PerXToCurrent(80.0F, ba), Common.PerYToCurrent(5.0F, ba));
        _ed_moaref.setTypeface(main._appfont.getObject());
        _ed_moaref.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba,
                (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _ed_moaref.getObject()),
                15);
        _ed_moaref.setHint("\u0627\u062e\u062a\u06cc\u0627\u0631\u06cc");
        _ed_moaref.setPadding(new int[]{Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(0.3F, ba),
                Common.DipToCurrent(10), Common.PerYToCurrent(0.3F, ba)});
        _ed_moaref.setWrap(false);
        _ed_moaref.setSingleLine(true);
        // Same 11-character cap as the phone field. The submit path does not check this field, and
        // _send_dar sends it as typed, even when empty.
        _ime.SetLengthFilter(_ed_moaref.getObject(), 11);
        _ed_moaref.setForceDoneButton(false);
        _ed_moaref.setTextColor(-8617162);
        _ed_moaref.setColor(Colors.Transparent);
        ColorDrawable referrerBackground = new ColorDrawable();
        referrerBackground.Initialize2(539330303, 0, Common.DipToCurrent(1), -12627531);
        _ed_moaref.setBackground(referrerBackground.getObject());
        func._setcornerradii(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _ed_moaref.getObject()), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.DipToCurrent(10), Common.DipToCurrent(10));
        _ed_moaref.setTextSize(14.0F);
        LabelWrapper referrerIcon = new LabelWrapper();
        referrerIcon.Initialize(ba, "");
        panel.AddView(referrerIcon.getObject(), Common.PerXToCurrent(5.0F, ba),
                Common.PerYToCurrent(0.5F, ba) + _lab_moaref.getTop() + _lab_moaref.getHeight()
                        + Common.PerYToCurrent(1.0F, ba),
                Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(3.0F, ba));
        referrerIcon.setTypeface(TypefaceWrapper.getMATERIALICONS());
        referrerIcon.setText(BA.ObjectToCharSequence(Common.Chr(58149)));
        referrerIcon.setTextColor(-12361729);
        referrerIcon.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba, referrerIcon, 35);

        // Submit button with its loading, success and error animations
        _lab_sabt_taeid1.Initialize(ba, "lab_sabt_taeid1");
        // x = 45% - 16.5% = 28.5% with a width of 33%, so the button's centre falls on the card's
        // midline at 45%. It sits 3% below the referrer field.
        panel.AddView(_lab_sabt_taeid1.getObject(), Common.PerXToCurrent(45.0F, ba) - Common.PerXToCurrent(16.5F, ba),
                Common.PerYToCurrent(3.0F, ba) + _ed_moaref.getTop() + _ed_moaref.getHeight(),
                Common.PerXToCurrent(33.0F, ba), Common.DipToCurrent(40));
        _loadinganimation.Initialize(ba, "LAV");
        // An 80dip square centred horizontally, with its top at -20dip, so it overhangs the 40dip
        // button by 20dip above and below.
        _lab_sabt_taeid1.AddView(_loadinganimation.getObject(),
                (int) ((Common.PerXToCurrent(33.0F, ba) - Common.DipToCurrent(40) * 2) / 2.0),
                (int) (-Common.DipToCurrent(40) / 2.0), Common.DipToCurrent(40) * 2, Common.DipToCurrent(40) * 2);
        // Animation data is loaded from the app assets. This one loops and starts playing now, but
        // it stays invisible until a submit shows it.
        _loadinganimation.SetAnimation(File.getDirAssets(), "data.json");
        _loadinganimation.SetLoop(true);
        _loadinganimation.PlayAnimation();
        _successanimation.Initialize(ba, "LAV2");
        _lab_sabt_taeid1.AddView(_successanimation.getObject(),
                (int) ((Common.PerXToCurrent(33.0F, ba) - Common.DipToCurrent(40) * 2) / 2.0),
                (int) (-Common.DipToCurrent(40) / 2.0), Common.DipToCurrent(40) * 2, Common.DipToCurrent(40) * 2);
        _successanimation.SetAnimation(File.getDirAssets(), "data1.json");
        _successanimation.SetLoop(false);
        _erroranimation.Initialize(ba, "LAV3");
        // The error animation is a 40dip square centred horizontally and aligned with the button's
        // top.
        _lab_sabt_taeid1.AddView(_erroranimation.getObject(),
                (int) ((Common.PerXToCurrent(33.0F, ba) - Common.DipToCurrent(40)) / 2.0), 0,
                Common.DipToCurrent(40), Common.DipToCurrent(40));
        _erroranimation.SetAnimation(File.getDirAssets(), "data2.json");
        _erroranimation.SetLoop(false);
        _lab_sabt_taeid.Initialize(ba, "lab_sabt_taeid");
        // The submit label fills the container. It is added after the animations and brought to
        // the front later, so it covers them while visible.
        _lab_sabt_taeid1.AddView(_lab_sabt_taeid.getObject(), Common.PerXToCurrent(0.0F, ba),
                Common.PerYToCurrent(0.0F, ba), Common.PerXToCurrent(33.0F, ba), Common.DipToCurrent(40));
        _lab_sabt_taeid.setTypeface(main._appfont.getObject());
        _lab_sabt_taeid.setText(BA.ObjectToCharSequence("\u062b\u0628\u062a \u0646\u0627\u0645"));
        changefontbylabelsize._setlabelfontsize(ba, _lab_sabt_taeid, 18);
        _lab_sabt_taeid.setTextColor(Colors.White);
        _lab_sabt_taeid.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        GradientDrawable buttonBackground = new GradientDrawable();
        // Horizontal two-colour gradient. A 600dip radius is far larger than the 40dip height,
        // which gives pill-shaped ends.
        buttonBackground.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "LEFT_RIGHT"), new int[]{-225502, -88794});
        buttonBackground.setCornerRadius(Common.DipToCurrent(600));
        _lab_sabt_taeid.setBackground(buttonBackground.getObject());
        new AppCompatBase().SetClickEffect(ba, _lab_sabt_taeid.getObject(), true);
        // The container shares the drawable, so the pill shape stays visible behind the animations
        // while the label is hidden.
        _lab_sabt_taeid1.setBackground(buttonBackground.getObject());
        _loadinganimation.setVisible(false);
        _successanimation.setVisible(false);
        _erroranimation.setVisible(false);
        _lab_sabt_taeid.setVisible(true);
        _lab_sabt_taeid.BringToFront();
        // The card ends 1% below the submit container. The terms panel and the overlay added later
        // read this geometry, so this must come first.
        panel.setHeight(_lab_sabt_taeid1.getTop() + _lab_sabt_taeid1.getHeight() + Common.PerYToCurrent(1.0F, ba));

        // Terms panel shown before the final confirmation
        _p1_sayeh.Initialize(ba, "");
        // Covers the card from the top down to 5dip above the submit container, hiding the input
        // rows but not the button; hidden until _showtermspanel.
        panel.AddView(_p1_sayeh.getObject(), Common.PerXToCurrent(0.0F, ba), Common.PerYToCurrent(0.0F, ba),
                Common.PerXToCurrent(90.0F, ba), _lab_sabt_taeid1.getTop() - Common.DipToCurrent(5));
        ColorDrawable termsBackground = new ColorDrawable();
        termsBackground.Initialize(Colors.LightGray, Common.DipToCurrent(10));
        _p1_sayeh.setBackground(termsBackground.getObject());
        _p1_sayeh.setVisible(false);
        _ref_view.Initialize(ba, "ref_view");
        // A 56dip spinner at 45% - 28dip is centred across the 90%-wide panel.
        _p1_sayeh.AddView(_ref_view.getObject(), Common.PerXToCurrent(45.0F, ba) - Common.DipToCurrent(28),
                Common.DipToCurrent(10), Common.DipToCurrent(56), Common.DipToCurrent(56));
        _ref_view.setColors(new int[]{-277246});
        _ref_view.setCircleBackgroundEnabled(true);
        _ref_view.setProgressStrokeWidth(Common.DipToCurrent(2));
        _ref_view.setShowArrow(true);
        _ref_view.setArrowHeight(Common.DipToCurrent(5));
        _ref_view.setArrowWidth(Common.DipToCurrent(10));
        // The scroll content starts 1000dip tall; _showshart later sets it from the measured text.
        _sv_menu_nav.Initialize2(ba, Common.DipToCurrent(1000), "sv_menu_nav");
        // Height = terms panel height minus 10dip at the top and 55dip more below.
        _p1_sayeh.AddView(_sv_menu_nav.getObject(), Common.PerXToCurrent(2.0F, ba), Common.DipToCurrent(10),
                Common.PerXToCurrent(86.0F, ba),
                _p1_sayeh.getHeight() - Common.DipToCurrent(10) - Common.DipToCurrent(55));
        _reflection = new Reflection();
        // Reflection on the scroll view turns off its vertical scroll bar and sets its overscroll
        // mode.
        _reflection.Target = _sv_menu_nav.getObject();
        _reflection.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
        _reflection.RunMethod2("setOverScrollMode", BA.NumberToString(2), "java.lang.int");
        _lab_toz.Initialize(ba, "");
        // The label starts 1300dip tall until _showshart measures the real text.
        _sv_menu_nav.getPanel().AddView(_lab_toz.getObject(), Common.PerXToCurrent(0.0F, ba), Common.DipToCurrent(0),
                Common.PerXToCurrent(86.0F, ba), Common.DipToCurrent(1300));
        _lab_toz.setTypeface(main._appfont.getObject());
        _lab_toz.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba, _lab_toz, 13);
        _lab_toz.setTextColor(Colors.Black);

        // Overlay that blocks input while a request is running
        _p_tar1.Initialize(ba, "p_tar1");
        // Added last and sized to the final card height, so the overlay covers every row and the
        // submit button when shown.
        panel.AddView(_p_tar1.getObject(), 0, 0, Common.PerXToCurrent(90.0F, ba), panel.getHeight());
        _p_tar1.setVisible(false);
        return "";
    }

    /**
     * Sets the two URLs and creates fresh, unattached wrappers; views get initialized and attached
     * only in _amir1_oncreateview. It runs from innerInitialize on every _initialize.
     */
    public String _class_globals() throws Exception {
        _signupurl = "https://backend.example/zaban/Sign_Up.php";
        _url_shart = "https://backend.example/zaban/shart.php";
        _fragment = new Amir_Fragment();
        _alertdialog = new SweetAlertDialogWrapper();
        _reflection = new Reflection();
        _ime = new IME();
        _p_tar1 = new PanelWrapper();
        _lab_name = new LabelWrapper();
        _ed_name = new ACEditTextWrapper();
        _lab_phone = new LabelWrapper();
        _ed_phone = new ACEditTextWrapper();
        _lab_mail = new LabelWrapper();
        _ed_mail = new ACEditTextWrapper();
        _lab_pas = new LabelWrapper();
        _ed_pas = new ACEditTextWrapper();
        _lab_moaref = new LabelWrapper();
        _ed_moaref = new ACEditTextWrapper();
        _lab_sabt_taeid = new LabelWrapper();
        _lab_sabt_taeid1 = new PanelWrapper();
        _loadinganimation = new Hitex_LottieAnimationView();
        _successanimation = new Hitex_LottieAnimationView();
        _erroranimation = new Hitex_LottieAnimationView();
        _errormessage = new error_war();
        _retrofit = new Retrofit();
        _manager_add = new Amir_RetrofitManager();
        _builder_add = new Builder();
        _userdata = new List();
        _lab_shahr = new LabelWrapper();
        _ref_view = new MaterialCircleProgressWrapper();
        _lab_toz = new LabelWrapper();
        _sv_menu_nav = new ScrollViewWrapper();
        _p1_sayeh = new PanelWrapper();
        _anm_lab = new AnimationWrapper();
        return "";
    }

    /**
     * Receives the province choice from the dialog built in _lab_shahr_click (prefix Dialog).
     * Writing the item into the label marks a choice for the submit check and makes it the
     * Province value that _send_dar sends. The colour switches to the same highlight value used
     * for focused captions.
     */
    public String _dialog_itemselected(MaterialDialogWrapper dialog, int itemIndex, String item) throws Exception {
        Common.LogImpl("31835009",
                "Item Selected: " + Common.SmartStringFormatter("", itemIndex) + " : " + Common.SmartStringFormatter("", item), 0);
        _lab_shahr.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        _lab_shahr.setText(BA.ObjectToCharSequence(item));
        changefontbylabelsize._setlabelfontsize(ba, _lab_shahr, 15);
        _lab_shahr.setTextColor(-16039169);
        _lab_shahr.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER));
        return "";
    }

    /**
     * Cancel, dismiss and show events are only logged; cancelling leaves the selector text
     * unchanged.
     */
    public String _dialog_oncancel(MaterialDialogWrapper dialog) throws Exception {
        Common.LogImpl("31966081", "Dialog canceled", 0);
        return "";
    }

    public String _dialog_ondismiss(MaterialDialogWrapper dialog) throws Exception {
        Common.LogImpl("32031617", "Dialog dismissed", 0);
        return "";
    }

    public String _dialog_onshow(MaterialDialogWrapper dialog) throws Exception {
        Common.LogImpl("31900545", "Dialog opened", 0);
        return "";
    }

    /**
     * Runs on every focus change, gaining or losing, and applies the same highlight whichever
     * direction it is.
     */
    public String _ed_mail_focuschanged(boolean hasFocus) throws Exception {
        _highlightlabel(_lab_mail, _lab_name, _lab_phone, _lab_pas);
        return "";
    }

    /**
     * Any edit resets the button state, so after an error the user can change a field and submit
     * again.
     */
    public String _ed_mail_textchanged(String oldText, String newText) throws Exception {
        _resetanimations();
        return "";
    }

    public String _ed_name_focuschanged(boolean hasFocus) throws Exception {
        _highlightlabel(_lab_name, _lab_pas, _lab_phone, _lab_mail);
        return "";
    }

    public String _ed_name_textchanged(String oldText, String newText) throws Exception {
        _resetanimations();
        return "";
    }

    public String _ed_pas_focuschanged(boolean hasFocus) throws Exception {
        _highlightlabel(_lab_pas, _lab_name, _lab_phone, _lab_mail);
        return "";
    }

    public String _ed_pas_textchanged(String oldText, String newText) throws Exception {
        _resetanimations();
        return "";
    }

    public String _ed_phone_focuschanged(boolean hasFocus) throws Exception {
        _highlightlabel(_lab_phone, _lab_name, _lab_pas, _lab_mail);
        return "";
    }

    public String _ed_phone_textchanged(String oldText, String newText) throws Exception {
        _resetanimations();
        return "";
    }

    /**
     * Entry point of the class. innerInitialize must run first because the fragment's Initialize
     * uses this.ba; prefix Amir1 sends the fragment's create-view event to _amir1_oncreateview.
     */
    public String _initialize(BA parentBa) throws Exception {
        innerInitialize(parentBa);
        _fragment.Initialize(this.ba, "Amir1", "");
        return "";
    }

    /**
     * Returns false before _amir1_oncreateview has initialized the panel, and otherwise reports
     * whether the terms panel is showing.
     */
    public boolean _is_ins_p1sayeh() throws Exception {
        return _p1_sayeh.IsInitialized() && _p1_sayeh.getVisible();
    }

    /**
     * Cancels the manager's pending requests before starting the shartasli activity.
     */
    public String _lab_forget_click() throws Exception {
        _manager_add.CancelAll(ba);
        Common.StartActivity(ba, shartasli.getObject());
        return "";
    }

    /**
     * Checks run in a fixed order, and the first failure shows one message and ends the tap. Name,
     * phone, phone format, e-mail, password and province are checked in that order. Example:
     * "0912345678" has 10 characters and "9123456789" does not start with 09, so both reach the
     * format message at the end.
     */
    public String _lab_sabt_taeid_click() throws Exception {
        // The keyboard is hidden before any check, on every tap.
        _ime.HideKeyboard(ba);
        if (_ed_name.getText().equals("")) {
            _errormessage._showerror("\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
        } else if (_ed_phone.getText().equals("")) {
            _errormessage._showerror("\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
        } else if (_ed_phone.getText().length() >= 11 && _ed_phone.getText().startsWith("09")) {
            if (_ed_mail.getText().equals("")) {
                _errormessage._showerror("\u0644\u0637\u0641\u0627 \u0627\u06cc\u0645\u06cc\u0644 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
            } else if (_ed_pas.getText().equals("")) {
                _errormessage._showerror("\u0644\u0637\u0641\u0627 \u067e\u0633\u0648\u0631\u062f \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
            } else if (_lab_shahr.getText()
                    .equals("\u0627\u0633\u062a\u0627\u0646 \u0645\u062d\u0644 \u0632\u0646\u062f\u06af\u06cc")) {
                _errormessage._showerror("\u0644\u0637\u0641\u0627 \u0627\u0633\u062a\u0627\u0646 \u0645\u062d\u0644 \u0632\u0646\u06af\u06cc \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
            } else if (_p1_sayeh.getVisible()) {
                // Terms already shown: submit the registration
                _send_dar();
                // After the POST is queued, the loading animation replaces the button. CallSubNew
                // reaches _visi_p1sayrh through callSub to fade the terms panel out, and the
                // overlay fades in over 800 ms until a reply handler hides it.
                _loadinganimation.setVisible(true);
                _lab_sabt_taeid.setVisible(false);
                Common.CallSubNew(ba, this, "visi_p1sayrh");
                _p_tar1.SetVisibleAnimated(800, true);
            } else {
                // The first fully valid tap only reveals the terms and fetches their text; nothing
                // is sent.
                _showtermspanel();
            }
        } else {
            _errormessage._showerror("\u0641\u0631\u0645\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u0631\u0627\u06cc \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f");
        }
        return "";
    }

    /**
     * Builds a fresh list dialog on each tap with event prefix Dialog. ItemsCallback enables the
     * item event handled by _dialog_itemselected.
     */
    public String _lab_shahr_click() throws Exception {
        MaterialDialogBuilderWrapper dialog = new MaterialDialogBuilderWrapper();
        dialog.Initialize(ba, "Dialog");
        dialog.Title(BA.ObjectToCharSequence("\u0627\u0633\u062a\u0627\u0646 \u0647\u0627"));
        dialog.Items(new String[]{"\u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646 \u0634\u0631\u0642\u06cc",
                "\u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646 \u063a\u0631\u0628\u06cc",
                "\u0627\u0631\u062f\u0628\u06cc\u0644", "\u0627\u0635\u0641\u0647\u0627\u0646",
                "\u0627\u0644\u0628\u0631\u0632", "\u0627\u06cc\u0644\u0627\u0645", "\u0628\u0648\u0634\u0647\u0631\t",
                "\u062a\u0647\u0631\u0627\u0646",
                "\u0686\u0647\u0627\u0631\u0645\u062d\u0627\u0644 \u0648 \u0628\u062e\u062a\u06cc\u0627\u0631\u06cc\t",
                "\u062e\u0631\u0627\u0633\u0627\u0646 \u062c\u0646\u0648\u0628\u06cc",
                "\u062e\u0631\u0627\u0633\u0627\u0646 \u0631\u0636\u0648\u06cc\t",
                "\u062e\u0631\u0627\u0633\u0627\u0646 \u0634\u0645\u0627\u0644\u06cc\t",
                "\u062e\u0648\u0632\u0633\u062a\u0627\u0646", "\u0632\u0646\u062c\u0627\u0646",
                "\u0633\u0645\u0646\u0627\u0646",
                "\u0633\u06cc\u0633\u062a\u0627\u0646 \u0648 \u0628\u0644\u0648\u0686\u0633\u062a\u0627\u0646\t",
                "\u0641\u0627\u0631\u0633", "\u0642\u0632\u0648\u06cc\u0646", "\u0642\u0645",
                "\u06a9\u0631\u062f\u0633\u062a\u0627\u0646", "\u06a9\u0631\u0645\u0627\u0646",
                "\u06a9\u0631\u0645\u0627\u0646\u0634\u0627\u0647\t",
                "\u06a9\u0647\u06af\u06cc\u0644\u0648\u06cc\u0647 \u0648 \u0628\u0648\u06cc\u0631\u0627\u062d\u0645\u062f\t",
                "\u06af\u0644\u0633\u062a\u0627\u0646", "\u06af\u06cc\u0644\u0627\u0646",
                "\u0644\u0631\u0633\u062a\u0627\u0646", "\u0645\u0627\u0632\u0646\u062f\u0631\u0627\u0646",
                "\u0645\u0631\u06a9\u0632\u06cc", "\u0647\u0631\u0645\u0632\u06af\u0627\u0646",
                "\u0647\u0645\u062f\u0627\u0646", "\u06cc\u0632\u062f"});
        dialog.ItemsCallback();
        // End gravity is applied to the items, the buttons and the title alike.
        dialog.ItemsGravity(MaterialDialogBuilderWrapper.GRAVITY_END);
        dialog.ButtonsGravity(MaterialDialogBuilderWrapper.GRAVITY_END);
        dialog.TitleGravity(MaterialDialogBuilderWrapper.GRAVITY_END);
        // Only a negative button is added; a selection is made by tapping an item.
        dialog.NegativeText(BA.ObjectToCharSequence("\u0644\u063a\u0648"));
        dialog.Typeface(main._appfont.getObject(), main._appfont.getObject());
        dialog.BackgroundColor(Colors.White);
        dialog.ContentColor(Colors.Black);
        dialog.TitleColor(-10520577);
        dialog.NegativeColor(-10520577);
        dialog.Show();
        return "";
    }

    /**
     * Sets the terms text, then measures its multi-line height with the label's current font and
     * width. Both the label and the scroll content take that height, so the scroll range matches
     * the text. Example: a measured 640 px at top 0 gives content 640 px + 10dip.
     */
    public String _showshart(String text) throws Exception {
        StringUtils stu = new StringUtils();
        _lab_toz.setText(BA.ObjectToCharSequence(text));
        _lab_toz.setTypeface(main._appfont.getObject());
        _lab_toz.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba, _lab_toz, 13);
        _lab_toz.setTextColor(Colors.Black);
        _lab_toz.setHeight(stu.MeasureMultilineTextHeight(_lab_toz.getObject(),
                BA.ObjectToCharSequence(_lab_toz.getText())));
        _sv_menu_nav.getPanel().setHeight(_lab_toz.getHeight() + _lab_toz.getTop() + Common.DipToCurrent(10));
        return "";
    }

    /**
     * While the overlay is visible, taps land here and show a wait toast instead of reaching the
     * fields.
     */
    public String _p_tar1_click() throws Exception {
        toastshow._showtoastbottom(ba,
                "\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f",
                false);
        return "";
    }

    /**
     * Confirm on the welcome dialog (prefix pp) cancels pending requests, starts the menu activity
     * and closes the dialog.
     */
    public String _pp_confirmclick() throws Exception {
        _manager_add.CancelAll(ba);
        Common.StartActivity(ba, menu.getObject());
        _alertdialog.Dismiss();
        return "";
    }

    /**
     * Confirm on the error dialog (prefix pp12) only closes it, leaving the user on the form.
     */
    public String _pp12_confirmclick() throws Exception {
        _alertdialog.Dismiss();
        return "";
    }

    /**
     * Returns the button area to its idle state: the three animations hidden and the submit label
     * visible. The overlay and the terms panel are left as they are. The IsInitialized checks skip
     * wrappers that have not been initialized yet.
     */
    public String _resetanimations() throws Exception {
        if (_loadinganimation.IsInitialized() && _loadinganimation.getVisible()) {
            _loadinganimation.setVisible(false);
        }
        if (_lab_sabt_taeid.IsInitialized() && !_lab_sabt_taeid.getVisible()) {
            _lab_sabt_taeid.setVisible(true);
        }
        if (_successanimation.IsInitialized() && _successanimation.getVisible()) {
            _successanimation.setVisible(false);
        }
        if (_erroranimation.IsInitialized() && _erroranimation.getVisible()) {
            _erroranimation.setVisible(false);
        }
        return "";
    }

    /**
     * Sends one parameter, id3=1, to the terms URL; the reply goes to the Amir_sel handlers.
     */
    public String _sel_spal() throws Exception {
        Map spal = new Map();
        spal.Initialize();
        spal.Put("id3", "1");
        _retrofit.Get("Amir_sel", _url_shart, (java.util.Map) spal.getObject());
        return "";
    }

    /**
     * Clears _userdata so that each submit starts a new record. Each form value goes into the
     * request map under its server field name. The four device values are added both to the map
     * and to _userdata, in the order that _amir_onnext appends after.
     */
    public String _send_dar() throws Exception {
        _userdata.Clear();
        Map spal = new Map();
        spal.Initialize();
        spal.Put("Name", _ed_name.getText());
        spal.Put("Number", _ed_phone.getText());
        spal.Put("Number_moaref", _ed_moaref.getText());
        spal.Put("Province", _lab_shahr.getText());
        spal.Put("Email", _ed_mail.getText());
        spal.Put("Password", _ed_pas.getText());
        spal.Put("DeviceModel", Phone.getProduct());
        spal.Put("DeviceBrand", Phone.getManufacturer());
        spal.Put("DeviceID", func._android_id(ba));
        _userdata.Add(Phone.getProduct());
        _userdata.Add(Phone.getManufacturer());
        _userdata.Add(func._android_id(ba));
        spal.Put("OSVersion", Phone.getSdkVersion());
        _userdata.Add(Phone.getSdkVersion());
        // Asynchronous POST; the result arrives later in _amir_onnext or _amir_onerror.
        _retrofit.Post("Amir", _signupurl, (java.util.Map) spal.getObject());
        return "";
    }

    // Applies per-corner radii (x/y pairs) to the view's background drawable.
    public String _setcornerradii(ConcreteViewWrapper view, float topLeftX, float topLeftY, float topRightX,
            float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY)
            throws Exception {
        // Wraps the background in a JavaObject so setCornerRadii can be called by reflection with
        // eight floats, an x,y pair per corner. A view without a background fails both instanceof
        // checks and is left unchanged.
        JavaObject background = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), view.getBackground());
        if (view.getBackground() instanceof Drawable
                || view.getBackground() instanceof android.graphics.drawable.GradientDrawable) {
            background.RunMethod("setCornerRadii", new Object[]{new float[]{topLeftX, topLeftY, topRightX, topRightY,
                    bottomRightX, bottomRightY, bottomLeftX, bottomLeftY}});
        }
        return "";
    }

    public String _showwelcomedialog(String message) throws Exception {
        // Dialog type 2 with prefix pp, hosted by the current activity obtained through
        // reflection; its confirm goes to _pp_confirmclick.
        _alertdialog.Initialize(ba, "pp", 2, _reflection.GetActivity(ba));
        _alertdialog.TitleText("\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f");
        _alertdialog.ContentText(message);
        _alertdialog.ConfirmText("\u0628\u0627\u0634\u0647");
        _alertdialog.Show();
        return "";
    }

    /**
     * Changes the button caption, shows the terms panel and slides it in from 500dip left over 630
     * ms, then starts the terms request. The spinner is already visible from creation and stays
     * until the reply.
     */
    public String _showtermspanel() throws Exception {
        _lab_sabt_taeid.setText(BA.ObjectToCharSequence("\u062a\u0627\u06cc\u06cc\u062f \u0648 \u0627\u062f\u0627\u0645\u0647"));
        _p1_sayeh.setVisible(true);
        _anm_lab.InitializeTranslate(ba, "Animation", -Common.DipToCurrent(500), Common.DipToCurrent(0),
                Common.DipToCurrent(0), Common.DipToCurrent(0));
        _anm_lab.setDuration(630L);
        _anm_lab.Start(_p1_sayeh.getObject());
        _sel_spal();
        return "";
    }

    public String _visi_p1sayrh() throws Exception {
        // Fades the terms panel out over 800 ms; it is reached through callSub from the submit
        // path.
        _p1_sayeh.SetVisibleAnimated(800, false);
        return "";
    }

    // Busy-waits for the given milliseconds while still processing events.
    public String _waitmillis(int ms) throws Exception {
        // With ms = 300 and now = 1000 the deadline is 1300; DoEvents keeps events flowing until
        // getNow reaches it. A zero or negative ms returns on the first check.
        long end = DateTime.getNow() + ms;
        while (true) {
            if (DateTime.getNow() >= end) {
                return "";
            }
            Common.DoEvents();
        }
    }

    public String _showerrordialog(String message) throws Exception {
        // Dialog type 1 with prefix pp12; its confirm goes to _pp12_confirmclick.
        _alertdialog.Initialize(ba, "pp12", 1, _reflection.GetActivity(ba));
        _alertdialog.TitleText("\u062e\u0637\u0627");
        _alertdialog.ContentText(message);
        _alertdialog.ConfirmText("\u0628\u0627\u0634\u0647");
        _alertdialog.Show();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender, then dispatches the one sub this class calls by name through
        // CallSubNew; every other name returns SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "VISI_P1SAYRH")) {
            return _visi_p1sayrh();
        }
        return BA.SubDelegator.SubNotFound;
    }
}
