package com.garbelio.zaban_targhi;

import PNBroadcastReceiver.PNBrodcastReceiver;

import sylavio.retrofit.Amir_ResponseBody;
import sylavio.retrofit.Amir_RetrofitManager;
import sylavio.retrofit.Amir_RetrofitRequest;
import sylavio.retrofit.Builder;
import sylavio.retrofit.DownloadOptions;
import sylavio.retrofit.Retrofit;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import valvivik.amin.shahedi.progressdialog.AriaProgressDialog;

import com.AB.ABZipUnzip.ABZipUnzip;
import com.sylavio.fragments.Amir_Fragment;

import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.donmanfred.MaterialCircleProgressWrapper;

import hossein.wrapper.b4a.SweetAlertDialogWrapper;

import ir.sylavio.markwon.Amir_Markwon;
import ir.sylavio.markwon.Amir_SpannableConfiguration;
import ir.sylavio.markwon.Amir_SpannableTheme;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Class module whose instances become usable through _initialize. It implements SubDelegator so
 * that subs called by name, such as those queued with CallSubDelayed, are dispatched through
 * callSub at the end of the class.
 */
public class dicword_frag extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Maps sub names to Method objects and is shared by every instance through the static field.
     * The first instance fills it from its own class, and each later BA is built with the filled
     * map.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only on the first call and then always runs _class_globals, by
     * reflection in shell mode or as a raised event otherwise. Each wrapper field therefore holds
     * a fresh, uninitialized object before _initialize goes on to create the fragment.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.zaban_targhi.dicword_frag");
            // Only the first instance pays for the reflective scan in loadHtSubs, and later
            // instances pass the stored map into the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", dicword_frag.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public Common __c = null;
    public Amir_Fragment _fragment = null;
    public SQL _database = null;
    public SQL.CursorWrapper _favcursor = null;
    public SQL _dicdatabase = null;
    public SQL.CursorWrapper _diccursor = null;
    public SQL _localdatabase = null;
    /**
     * Endpoint fields set in _class_globals. _url_part is used by _send_dar, _url_first_buy by
     * _p2_confirmclick1 and _url_dic_asli by _send_dar_dic_asli.
     */
    public String _url_part = "";
    public String _url_first_buy = "";
    public String _url_dic_asli = "";
    public ScrollViewWrapper _scrollview = null;
    public LabelWrapper _lab_loghat = null;
    public LabelWrapper _lab_talafoz = null;
    public LabelWrapper _lab_adad = null;
    public LabelWrapper _lab_mana = null;
    public LabelWrapper _lab_rishe = null;
    public LabelWrapper _lab_coding = null;
    public LabelWrapper _lab_motaradef = null;
    public LabelWrapper _lab_motazad = null;
    public LabelWrapper _lab_masal = null;
    public LabelWrapper _lab_toz = null;
    public B4XViewWrapper.XUI _xui = null;
    public LabelWrapper _lab_nav2 = null;
    /**
     * _fav_mean and _fav_vocab are set by _show_dic_id and read by _lab_nav2_click, which inserts
     * or deletes the favorite row keyed by _fav_vocab.
     */
    public String _fav_mean = "";
    public String _fav_vocab = "";
    /**
     * Base file name of the word's sound: the part of vocabulary_search before the first "/". The
     * lookup code adds .mp3, .MP3, .amr and .AMR to it in that order.
     */
    public String _soundname = "";
    /**
     * Parallel lists that _amir_onnext fills with one entry per item of the response's Book array,
     * all in the same order. The purchase decisions only read index 0.
     */
    public List _list_buy = null;
    public List _list_price = null;
    public List _list_takhfif = null;
    public List _list_bakhsh = null;
    public List _list_part = null;
    public List _list_expiration = null;
    public List _list_exp_off_on = null;
    public List _list_exp_day = null;
    public Retrofit _retrofit = null;
    public Amir_RetrofitManager _manager_add = null;
    public Builder _builder_add = null;
    public MaterialCircleProgressWrapper _ref_view = null;
    public SweetAlertDialogWrapper _sweetdialog = null;
    public Reflection _reflection = null;
    /**
     * _id_download_asli and _db_dic_asli come from the second Book item of the dictionary-id
     * response. The id is compared with the number stored in id_download_dic1.stg, and the db
     * value is the path passed to the download call.
     */
    public int _id_download_asli = 0;
    public String _db_dic_asli = "";
    /**
     * Parallel lists of db_dic and id_download values from _amir_dic_asli_onnext. They are emptied
     * only when _amir581_oncreateview initializes them again.
     */
    public List _list_id = null;
    public List _list_db = null;
    public MediaPlayerWrapper _mediaplayer = null;
    public PanelWrapper _p_grid_asli11 = null;
    public PanelWrapper _p_tar1 = null;
    public LabelWrapper _lab_nav21 = null;
    public error_war _errorwarn = null;
    public PNBrodcastReceiver _pnreceiver = null;
    /**
     * Holds the "state" extra of the last HEADSET_PLUG broadcast and is compared through its
     * string form with "0" and "1". Until a broadcast arrives it is a plain Object whose string
     * matches neither value, so _lab_nav21_click then does nothing.
     */
    public Object _headsetstate = null;
    public Phone _phone = null;
    public ACEditTextWrapper _ed_search = null;
    public LabelWrapper _lab_search = null;
    /**
     * Set to 1 when a headset or media key reaches _frag_onkey. It goes back to 0 on unplug in
     * _pupla, or when _lab_nav21_click sees state "0". Playing from the button requires it to be
     * 1.
     */
    public int _int_heahphon = 0;
    /**
     * Canvas bound to the scroll view and used only to measure string widths. _width_lab replaces
     * it with a new canvas on each call.
     */
    public CanvasWrapper _measurecanvas = null;
    public Retrofit _downloadretrofit = null;
    /**
     * Handle of the running download, kept so that the stop button in _p_aria_buttonclick can
     * unsubscribe from it.
     */
    public Amir_RetrofitRequest _retrofitrequestdown = null;
    public AriaProgressDialog _p_aria = null;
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
     * Error event of the GET sent by _send_dar_dic_asli. It logs the message and status, shows a
     * bottom toast and fades out the spinner over 1000 ms. It leaves id_download_dic1.stg as it
     * is, so the next play attempt repeats the same check.
     */
    public String _amir_dic_asli_onerror(String message, int statusCode) throws Exception {
        Common.LogImpl("324313858", message, 0);
        Common.LogImpl("324313859", BA.NumberToString(statusCode), 0);
        toastshow._showtoastbottom(ba,
                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                false);
        _ref_view.SetVisibleAnimated(1000, false);
        return "";
    }

    /**
     * Handles the dictionary-id response. Each Book item adds its db_dic and id_download to the
     * parallel lists, and the second item's values are then compared with the locally stored id to
     * choose between prompting, downloading and playing.
     */
    public String _amir_dic_asli_onnext(Amir_ResponseBody response) throws Exception {
        _ref_view.SetVisibleAnimated(1000, false);
        // _lab_nav21 is created by _show_dic_id only when the entry has a word, so it is
        // re-enabled only after that check.
        if (_lab_nav21.IsInitialized()) {
            _lab_nav21.setEnabled(true);
        }
        Common.LogImpl("324248328", response.getString(), 0);
        try {
            JSONParser parser = new JSONParser();
            parser.Initialize(response.getString());
            Map jmap = parser.NextObject();
            // The Book array is converted before the success flag is checked, so a response
            // without Book fails here and falls into the catch below.
            List books = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) jmap.Get("Book"));
            // "Suceess" is compared with the string form of true, which is "true". Any other value
            // leaves the lists and files untouched.
            if (BA.ObjectToString(jmap.Get("Suceess")).equals(BA.ObjectToString(true))) {
                int size = books.getSize();
                for (int j = 0; j < size; j++) {
                    Map item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) books.Get(j));
                    String dbDic = BA.ObjectToString(item.Get("db_dic"));
                    String idDownload = BA.ObjectToString(item.Get("id_download"));
                    // The lists are not cleared here, so entries from repeated responses pile up
                    // after those of the first one.
                    _list_db.Add(dbDic);
                    _list_id.Add(idDownload);
                }
                // Reads index 1, the second entry added since the lists were last initialized.
                // With fewer than two entries Get throws and the catch only logs the error.
                _db_dic_asli = BA.ObjectToString(_list_db.Get(1));
                _id_download_asli = (int) BA.ObjectToNumber(_list_id.Get(1));
                // Three cases. With no stored id, the server id is saved and the download prompt
                // is queued. With a stored id lower than the server id, the download starts.
                // Otherwise the package is current. Example: stored "3" and server id 5 gives 3.0
                // < 5, so the download runs and the file becomes "5". Stored "5" with server id 5
                // marks the package as present and plays the sound.
                if (!File.Exists(File.getDirInternal(), "id_download_dic1.stg")) {
                    File.WriteString(File.getDirInternal(), "id_download_dic1.stg",
                            BA.NumberToString(_id_download_asli));
                    // CallSubDelayed runs _diction_asli after this event returns, reaching it
                    // through callSub under the name DICTION_ASLI.
                    Common.CallSubDelayed(ba, this, "diction_asli");
                } else if (Double.parseDouble(File.ReadString(File.getDirInternal(), "id_download_dic1.stg"))
                        < _id_download_asli) {
                    _down_diction_asli();
                } else {
                    // Writing this marker makes later taps on the play button in _lab_nav21_click
                    // skip the server round trip and play directly.
                    File.WriteString(File.getDirInternal(), "zaban_taraghi_mozasouby", "mozasouby");
                    _playwordsound();
                }
                // Runs in all three cases, so the stored id matches the server before any download
                // finishes. When a download or unzip fails or is stopped, the file is deleted, so
                // the next check takes the first case and prompts again.
                File.WriteString(File.getDirInternal(), "id_download_dic1.stg", BA.NumberToString(_id_download_asli));
            }
        } catch (Exception e) {
            // Parse errors and out-of-range list reads end here. The spinner was already hidden at
            // the top, so the user only loses the play action.
            ba.setLastException(e);
            Common.LogImpl("324248389", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Error event of the purchase request posted by _p2_confirmclick1. It also hides the progress
     * dialog that method showed.
     */
    public String _amir_first_buy_onerror(String message, int statusCode) throws Exception {
        Common.LogImpl("324051714", message, 0);
        Common.LogImpl("324051715", BA.NumberToString(statusCode), 0);
        toastshow._showtoastbottom(ba,
                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                false);
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Handles the purchase request response. On success the returned token is passed to
     * _factor_buy, which opens the payment page in a browser; otherwise a bottom toast is shown.
     */
    public String _amir_first_buy_onnext(Amir_ResponseBody response) throws Exception {
        Common.ProgressDialogHide();
        try {
            JSONParser parser = new JSONParser();
            parser.Initialize(response.getString());
            Map jmap = parser.NextObject();
            String success = BA.ObjectToString(jmap.Get("Suceess"));
            String token = BA.ObjectToString(jmap.Get("token"));
            if (success.equals(BA.ObjectToString(true))) {
                _factor_buy(token);
            } else {
                toastshow._showtoastbottom(ba,
                        "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u062f\u0631\u06af\u0627\u0647.\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f.",
                        false);
                Common.ProgressDialogHide();
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("323986205", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Error event of the status request from _send_dar. It hides both the spinner and the progress
     * dialog, because _lab_nav21_click shows the dialog before sending.
     */
    public String _amir_onerror(String message, int statusCode) throws Exception {
        Common.LogImpl("323068674", message, 0);
        Common.LogImpl("323068675", BA.NumberToString(statusCode), 0);
        toastshow._showtoastbottom(ba,
                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                false);
        _ref_view.SetVisibleAnimated(1000, false);
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Handles the purchase-status response: fills the parallel purchase lists from the Book array
     * and hands the decision to _decidepurchaseflow.
     */
    public String _amir_onnext(Amir_ResponseBody response) throws Exception {
        Common.LogImpl("323003138", response.getString(), 0);
        Common.ProgressDialogHide();
        try {
            JSONParser parser = new JSONParser();
            parser.Initialize(response.getString());
            Map jmap = parser.NextObject();
            if (BA.ObjectToString(jmap.Get("Suceess")).equals(BA.ObjectToString(true))) {
                List books = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) jmap.Get("Book"));
                int size = books.getSize();
                for (int j = 0; j < size; j++) {
                    Map item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) books.Get(j));
                    String takhfif = BA.ObjectToString(item.Get("takhfif"));
                    String price = BA.ObjectToString(item.Get("Price"));
                    String buy = BA.ObjectToString(item.Get("Buy"));
                    String dateToEndDay = BA.ObjectToString(item.Get("date_to_end_day"));
                    String expOffOn = BA.ObjectToString(item.Get("exp_off_on"));
                    String expiration = BA.ObjectToString(item.Get("expiration"));
                    // The six lists receive one value each per item in the same step, so equal
                    // indexes always describe the same Book item.
                    _list_buy.Add(buy);
                    _list_price.Add(price);
                    _list_takhfif.Add(takhfif);
                    _list_expiration.Add(expiration);
                    _list_exp_off_on.Add(expOffOn);
                    _list_exp_day.Add(dateToEndDay);
                }
                // Bought with exp_off_on "true": the date_to_end_day value of the first item is
                // stored in sound_pool_taraghi. A free item gets "1" in the same file in
                // _decidepurchaseflow instead.
                if (_list_buy.Get(0).equals("true") && _list_exp_off_on.Get(0).equals("true")) {
                    File.WriteString(File.getDirInternal(), "sound_pool_taraghi",
                            BA.ObjectToString(_list_exp_day.Get(0)));
                }
                // Entries are only cleared when _amir581_oncreateview initializes the lists, so a
                // second response in the same view appends, and index 0 still refers to the first
                // item received.
                _decidepurchaseflow();
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("323003196", BA.ObjectToString(Common.LastException(ba)), 0);
            // Hides the spinner here because, unlike the progress dialog, it is not hidden before
            // parsing.
            _ref_view.SetVisibleAnimated(1000, false);
        }
        return "";
    }

    /**
     * Fragment view-creation event (prefix "Amir581"). It sizes the page, registers the headset
     * receiver, opens the favorites database, resets all lists, builds the search field, scroll
     * view, spinner and hidden price panel, and finally loads and shows the current entry through
     * _send_dar_dic.
     */
    public String _amir581_oncreateview(PanelWrapper view) throws Exception {
        view.setTop(0);
        view.setWidth(Common.PerXToCurrent(100.0F, ba));
        // The page height leaves room for two fixed bars of 56 dip and 110 dip. Example: with
        // 100%y = 800 px at density 1, the height is 800 - 56 - 110 = 634.
        view.setHeight(Common.PerYToCurrent(100.0F, ba) - Common.DipToCurrent(56) - Common.DipToCurrent(110));
        // _pn_onreceive reacts to headset broadcasts only while this file holds "1".
        File.WriteString(File.getDirInternal(), "whate_act_taraghi", "1");
        // Broadcasts arrive as pn_OnReceive events. The receiver stays registered until
        // _amir581_ondestroyview unregisters it.
        _pnreceiver.Initialize(ba, "pn");
        _pnreceiver.AddAction("android.intent.action.HEADSET_PLUG");
        _pnreceiver.RegisterReceiver();
        _errorwarn._initialize(ba);
        // The handle stays open across views. It reads the same taraghidic_db.db file that
        // _show_dic_id opens separately as _localdatabase.
        if (!_database.IsInitialized()) {
            _database.Initialize(File.getDirInternal(), "taraghidic_db.db", false);
        }
        // All lists must be initialized before the network handlers add to them. Initializing
        // again also drops entries left from an earlier view.
        _list_buy.Initialize();
        _list_price.Initialize();
        _list_bakhsh.Initialize();
        _list_takhfif.Initialize();
        _list_part.Initialize();
        _list_expiration.Initialize();
        _list_exp_off_on.Initialize();
        _list_exp_day.Initialize();
        _list_id.Initialize();
        _list_db.Initialize();
        // The IME object is initialized only to attach action handling to the search field further
        // down.
        IME ime = new IME();
        ime.Initialize("");
        _ed_search.Initialize(ba, "ed_search");
        view.AddView(_ed_search.getObject(), Common.PerXToCurrent(5.0F, ba), Common.DipToCurrent(2),
                Common.PerXToCurrent(90.0F, ba), Common.PerYToCurrent(5.0F, ba));
        // The bold style is applied twice: once when deriving from the word font and again on the
        // result.
        Typeface boldFont = TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD);
        _ed_search.setTypeface(TypefaceWrapper.CreateNew(boldFont, TypefaceWrapper.STYLE_BOLD));
        _ed_search.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER));
        changefontbylabelsize._setlabelfontsize(ba,
                (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _ed_search.getObject()),
                11);
        _ed_search.setHint("Search");
        _ed_search.setHintColor(Colors.White);
        // The right padding of 3%y matches the size of the search icon label placed over the right
        // end of the field, so typed text does not run under it.
        _ed_search.setPadding(new int[]{Common.DipToCurrent(10), 0, Common.PerYToCurrent(3.0F, ba), 0});
        _ed_search.setWrap(false);
        _ed_search.setSingleLine(true);
        _ed_search.setForceDoneButton(false);
        _ed_search.setTextColor(Colors.White);
        ColorDrawable searchBackground = new ColorDrawable();
        // The fill color comes from menu._w_rang, a color number stored as text and parsed on
        // every use in this class. The 500 dip corner radius is larger than the field's height, so
        // both ends are fully rounded.
        searchBackground.Initialize2((int) Double.parseDouble(menu._w_rang), Common.DipToCurrent(500),
                Common.DipToCurrent(0), Colors.White);
        _ed_search.setBackground(searchBackground.getObject());
        ime.AddHandleActionEvent(_ed_search.getObject(), ba);
        _ed_search.setTextSize(14.0F);
        _lab_search.Initialize(ba, "lab_search");
        // Puts the icon inside the field's right end. Example: with 100%x = 480 and 100%y = 800 at
        // density 1, left = 456 - 5 - 24 = 427 and top = 8 + 2 = 10, for a 24 px square.
        int searchLeft = Common.PerXToCurrent(95.0F, ba) - Common.DipToCurrent(5) - Common.PerYToCurrent(3.0F, ba);
        int searchTopOffset = Common.DipToCurrent(2);
        view.AddView(_lab_search.getObject(), searchLeft, Common.PerYToCurrent(1.0F, ba) + searchTopOffset,
                Common.PerYToCurrent(3.0F, ba), Common.PerYToCurrent(3.0F, ba));
        _lab_search.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lab_search.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59574))));
        _lab_search.setTextColor(Colors.White);
        _lab_search.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba, _lab_search, Common.PerYToCurrent(2.0F, ba));
        // Both diction flags start at 0 for a new view. _ed_search_focuschanged and _word_click
        // set them to 1 before asking diction to navigate.
        diction._int_ime = 0;
        diction._int_ser_cs = 0;
        view.setColor(Colors.RGB(248, 248, 248));
        // The inner panel starts 10000 dip tall. _show_dic_id sets its real height once the
        // content is laid out.
        _scrollview.Initialize2(ba, Common.DipToCurrent(10000), "sv2");
        // The scroll view begins 10 dip under the search field and ends 15 dip above the page
        // bottom. Example with the numbers above: the field bottom is 2 + 40 = 42, the top is 52
        // and the height is 634 - 52 - 15 = 567.
        int searchBottom = _ed_search.getTop() + _ed_search.getHeight();
        view.AddView(_scrollview.getObject(), 0, Common.DipToCurrent(10) + searchBottom, Common.PerXToCurrent(100.0F, ba),
                Common.PerYToCurrent(100.0F, ba) - Common.DipToCurrent(56) - Common.DipToCurrent(110)
                - (_ed_search.getTop() + _ed_search.getHeight() + Common.DipToCurrent(10)) - Common.DipToCurrent(15));
        // The reflection target is the scroll view itself, so the two calls turn off its vertical
        // scrollbar and its overscroll effect.
        Reflection reflection = new Reflection();
        reflection.Target = _scrollview.getObject();
        reflection.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
        // 2 = View.OVER_SCROLL_NEVER
        reflection.RunMethod2("setOverScrollMode", BA.NumberToString(2), "java.lang.int");
        // The spinner is centered horizontally: its left edge is 50%x minus half of its 56 dip
        // width. It stays hidden until a caller fades it in.
        _ref_view.Initialize(ba, "ref_view");
        view.AddView(_ref_view.getObject(), Common.PerXToCurrent(50.0F, ba) - Common.DipToCurrent(28),
                Common.PerYToCurrent(2.0F, ba), Common.DipToCurrent(56), Common.DipToCurrent(56));
        _ref_view.setColors(new int[]{-277246});
        _ref_view.setCircleBackgroundEnabled(true);
        _ref_view.setProgressStrokeWidth(Common.DipToCurrent(2));
        _ref_view.setShowArrow(true);
        _ref_view.setArrowHeight(Common.DipToCurrent(5));
        _ref_view.setArrowWidth(Common.DipToCurrent(10));
        _ref_view.setVisible(false);
        // Every Post and Get in this class goes through _retrofit with this base URL. The manager
        // taken from it is used only to cancel all requests after a failed or stopped download.
        _builder_add.Initialize(ba).baseUrl("https://api.example/").WithManager();
        _retrofit.Initialize(ba, _builder_add);
        _manager_add = _retrofit.getUtils().GetRetrofitManager(_retrofit);
        _p_grid_asli11.Initialize(ba, "p_grid_asli11");
        // Centers the price panel vertically on the page. Example: with a view height of 634 and
        // 100%y = 800, the top is 317 - 158 = 159, and the panel is 29%x wide and 39.5%x tall.
        int gridLeft = Common.PerXToCurrent(35.5F, ba);
        double viewHeight = view.getHeight();
        double gridHalfHeight = Common.PerYToCurrent(19.75F, ba);
        view.AddView(_p_grid_asli11.getObject(), gridLeft, (int) (viewHeight / 2.0 - gridHalfHeight),
                Common.PerXToCurrent(29.0F, ba), Common.PerXToCurrent(39.5F, ba));
        _p_grid_asli11.setVisible(false);
        _p_tar1.Initialize(ba, "p_tar1");
        // _p_tar1 is created with zero width and the full page height and stays hidden until
        // _buildpricegrid shows it.
        view.AddView(_p_tar1.getObject(), 0, 0, 0, view.getHeight());
        _p_tar1.setVisible(false);
        // Must come after the scroll view has been added, because _show_dic_id adds its views to
        // that panel and measures text with a canvas bound to it.
        _send_dar_dic();
        return "";
    }

    /**
     * Pauses only an initialized player that is playing. The loaded file is kept, so a later Play
     * call from _frag_onkey resumes it.
     */
    public String _amir581_onpause() throws Exception {
        if (_mediaplayer.IsInitialized() && _mediaplayer.IsPlaying()) {
            _mediaplayer.Pause();
        }
        return "";
    }

    /**
     * Unregisters the headset receiver that _amir581_oncreateview registered, so a page that is gone
     * gets no more broadcasts.
     */
    public String _amir581_ondestroyview() throws Exception {
        _pnreceiver.UnregisterReceiver();
        return "";
    }

    /**
     * Error event of the "Amirdown" download. It removes the stored id so the next check prompts
     * for a fresh download, calls fini in diction and cancels every pending request on
     * _manager_add.
     */
    public String _amirdown_onerror(String message, int statusCode) throws Exception {
        Common.LogImpl("324903681",
                "Logs : Error\nError Message : " + message + "\nError Code : " + BA.NumberToString(statusCode), 0);
        toastshow._showtoastbottom(ba, "\u062f\u0627\u0646\u0644\u0648\u062f \u0645\u062a\u0648\u0642\u0641 \u0634\u062f.", false);
        File.Delete(File.getDirInternal(), "id_download_dic1.stg");
        Common.CallSubNew(ba, diction.getObject(), "fini");
        _manager_add.CancelAll(ba);
        return "";
    }

    /**
     * progress goes into a dialog whose maximum was set to 100 in _down_diction_asli.
     */
    public String _amirdown_onprogress(String message, int progress, long downloadedSize, long totalSize)
            throws Exception {
        _p_aria.setProgress(progress);
        return "";
    }

    /**
     * Success event of the download: unzips the package into zabanapp/sound_db under the internal
     * directory, marks the package as present and plays the current word if its file is found.
     */
    public String _amirdown_onsucess(String message, String pathAddress, String fileName, long fileSize)
            throws Exception {
        Common.LogImpl("324838145",
                "Logs : Sucess\nPath Address : " + pathAddress + "\nFile Name : " + fileName + "\nFile Size : "
                + BA.NumberToString(fileSize),
                0);
        toastshow._showtoastcenter(ba,
                "\u062f\u0631 \u062d\u0627\u0644 \u0627\u0646 \u0632\u06cc\u067e \u06a9\u0631\u062f\u0646 \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c\u0644\u0637\u0641\u0627 \u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f.",
                true);
        // Removes every occurrence of "files" from the internal path, then adds "/files" and the
        // reported file name back on to build the zip's location.
        String dir = File.getDirInternal().replace("files", "");
        try {
            ABZipUnzip unzip = new ABZipUnzip();
            // Every sound file lookup in this class reads from this target folder,
            // zabanapp/sound_db/ under the internal directory.
            unzip.ABUnzip(dir + "/files" + fileName, File.getDirInternal() + "/zabanapp/sound_db/");
            toastshow._showtoasttop(ba,
                    "\u0627\u0646 \u0632\u06cc\u067e \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f",
                    false);
            // The marker lets later taps on the play button play directly without another server
            // check.
            File.WriteString(File.getDirInternal(), "zaban_taraghi_mozasouby", "mozasouby");
            _p_aria.dismiss();
            // Extensions are tried in the order .mp3, .MP3, .amr, .AMR, and only the first match
            // is played. If none exists, an error message is shown through _errorwarn.
            if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _soundname + ".mp3")) {
                _play_sound(_soundname + ".mp3", File.getDirInternal() + "/zabanapp/sound_db/");
            } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _soundname + ".MP3")) {
                _play_sound(_soundname + ".MP3", File.getDirInternal() + "/zabanapp/sound_db/");
            } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _soundname + ".amr")) {
                _play_sound(_soundname + ".amr", File.getDirInternal() + "/zabanapp/sound_db/");
            } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _soundname + ".AMR")) {
                _play_sound(_soundname + ".AMR", File.getDirInternal() + "/zabanapp/sound_db/");
            } else {
                _errorwarn._showerror("\u0641\u0627\u06cc\u0644 \u0635\u0648\u062a\u06cc \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0627\u06cc\u0646 \u06a9\u0644\u0645\u0647 \u0647\u0646\u0648\u0632 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.");
            }
        } catch (Exception e) {
            // If unzipping fails, the stored id is deleted so the next check downloads again. The
            // method then hides any progress dialog, shows a toast, calls fini in diction and
            // opens the menu activity.
            ba.setLastException(e);
            Common.LogImpl("324838195", BA.ObjectToString(Common.LastException(ba)), 0);
            File.Delete(File.getDirInternal(), "id_download_dic1.stg");
            Common.ProgressDialogHide();
            toastshow._showtoastbottom(ba,
                    "\u0627\u0646 \u0632\u06cc\u067e \u06a9\u0631\u062f\u0646 \u0641\u0627\u06cc\u0644 \u0647\u0627 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f.",
                    false);
            Common.CallSubNew(ba, diction.getObject(), "fini");
            Common.StartActivity(ba, menu.getObject());
        }
        return "";
    }

    /**
     * Runs once per instance from innerInitialize and only creates wrapper objects and sets
     * strings. Each view wrapper still needs its own Initialize call later, in
     * _amir581_oncreateview or _show_dic_id.
     */
    public String _class_globals() throws Exception {
        _fragment = new Amir_Fragment();
        _database = new SQL();
        _favcursor = new SQL.CursorWrapper();
        _dicdatabase = new SQL();
        _diccursor = new SQL.CursorWrapper();
        _localdatabase = new SQL();
        _url_part = "https://api.example/zaban/Part.php";
        _url_first_buy = "https://api.example/zaban/add_req_buy.php";
        _url_dic_asli = "https://api.example/zaban/get_dic_id.php";
        _scrollview = new ScrollViewWrapper();
        _lab_loghat = new LabelWrapper();
        _lab_talafoz = new LabelWrapper();
        _lab_adad = new LabelWrapper();
        _lab_mana = new LabelWrapper();
        _lab_rishe = new LabelWrapper();
        _lab_coding = new LabelWrapper();
        _lab_motaradef = new LabelWrapper();
        _lab_motazad = new LabelWrapper();
        _lab_masal = new LabelWrapper();
        _lab_toz = new LabelWrapper();
        _xui = new B4XViewWrapper.XUI();
        _lab_nav2 = new LabelWrapper();
        _fav_mean = "";
        _fav_vocab = "";
        _soundname = "";
        _list_buy = new List();
        _list_price = new List();
        _list_takhfif = new List();
        _list_bakhsh = new List();
        _list_part = new List();
        _list_expiration = new List();
        _list_exp_off_on = new List();
        _list_exp_day = new List();
        _retrofit = new Retrofit();
        _manager_add = new Amir_RetrofitManager();
        _builder_add = new Builder();
        _ref_view = new MaterialCircleProgressWrapper();
        _sweetdialog = new SweetAlertDialogWrapper();
        _reflection = new Reflection();
        _id_download_asli = 0;
        _db_dic_asli = "";
        _list_id = new List();
        _list_db = new List();
        _mediaplayer = new MediaPlayerWrapper();
        _p_grid_asli11 = new PanelWrapper();
        _p_tar1 = new PanelWrapper();
        _lab_nav21 = new LabelWrapper();
        _errorwarn = new error_war();
        _pnreceiver = new PNBrodcastReceiver();
        _headsetstate = new Object();
        _phone = new Phone();
        _ed_search = new ACEditTextWrapper();
        _lab_search = new LabelWrapper();
        _int_heahphon = 0;
        _measurecanvas = new CanvasWrapper();
        _downloadretrofit = new Retrofit();
        _retrofitrequestdown = new Amir_RetrofitRequest();
        _p_aria = new AriaProgressDialog();
        return "";
    }

    /**
     * Fills the price panel from index 0 of the purchase lists. Top to bottom it holds a rounded
     * gray header with an optional discount image, the buy label, a title, the price, an optional
     * discounted price with a strike line, and a subscription line showing the expiration days.
     */
    public String _buildpricegrid() throws Exception {
        // NumberFormat with 0 minimum integer digits and at most 2 decimals. Example: "25000"
        // becomes "25,000" with grouping.
        String price = Common.NumberFormat(BA.ObjectToNumber(_list_price.Get(0)), 0, 2);
        _p_tar1.setVisible(true);
        // _p_tar1 appears at once while the panel fades in over 750 ms.
        _p_grid_asli11.SetVisibleAnimated(750, true);
        ColorDrawable gridBackground = new ColorDrawable();
        // White fill with a 1 px gray border and no corner radius; the header's own background
        // then rounds only its top corners.
        gridBackground.Initialize2(Colors.White, 0, 1, Colors.Gray);
        _p_grid_asli11.setBackground(gridBackground.getObject());
        LabelWrapper header = new LabelWrapper();
        header.Initialize(ba, "");
        _p_grid_asli11.AddView(header.getObject(), Common.PerXToCurrent(0.0F, ba), 0, Common.PerXToCurrent(29.0F, ba),
                Common.PerXToCurrent(11.0F, ba));
        ColorDrawable drawable = new ColorDrawable();
        drawable.Initialize(Colors.LightGray, 0);
        header.setBackground(drawable.getObject());
        // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left. Setting only
        // the first four to 12 rounds the top corners and keeps the bottom ones square.
        _setcornerradii((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) header.getObject()), 12.0F, 12.0F, 12.0F, 12.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        ImageViewWrapper discountImage = new ImageViewWrapper();
        discountImage.Initialize(ba, "");
        _p_grid_asli11.AddView(discountImage.getObject(), Common.PerXToCurrent(0.0F, ba), 0,
                Common.PerXToCurrent(29.0F, ba), Common.PerXToCurrent(5.0F, ba));
        // A takhfif value of "0" means no discount, so the image stays hidden. Otherwise it is
        // shown whatever the price is.
        if (!_list_takhfif.Get(0).equals("0")) {
            discountImage.setVisible(true);
            discountImage.setGravity(Gravity.FILL);
            B4XViewWrapper discountView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    discountImage.getObject());
            // The rounded bitmap uses a radius of 12 and a border of 0, so the image fills the
            // whole rounded shape.
            discountView.SetBitmap(_createroundedbitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),
                    "takhfif.png", discountImage.getWidth(), discountImage.getHeight(), false), 12.0F,
                    Common.DipToCurrent(0), -1316949).getObject());
        } else {
            discountImage.setVisible(false);
        }
        LabelWrapper buyLabel = new LabelWrapper();
        buyLabel.Initialize(ba, "lab_buy");
        // Each label below is placed from the bottom of the one above. The buy label starts 2%x
        // under the 11%x header, at 13%x, and ends at 18%x.
        _p_grid_asli11.AddView(buyLabel.getObject(), Common.PerXToCurrent(5.0F, ba),
                header.getTop() + header.getHeight() + Common.PerXToCurrent(2.0F, ba),
                Common.PerXToCurrent(19.0F, ba), Common.PerXToCurrent(5.0F, ba));
        buyLabel.setText(BA.ObjectToCharSequence("\u062e\u0631\u06cc\u062f \u06a9\u0631\u062f\u0646"));
        // Initialize2 gives the wrapper a new drawable object, so the header keeps the background
        // it was given above.
        drawable.Initialize2(-11742920, 35, 0, Colors.Black);
        buyLabel.setBackground(drawable.getObject());
        buyLabel.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(ba, buyLabel, 15);
        buyLabel.setTextColor(Colors.White);
        buyLabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        LabelWrapper titleLabel = new LabelWrapper();
        titleLabel.Initialize(ba, "");
        _p_grid_asli11.AddView(titleLabel.getObject(), Common.PerXToCurrent(1.0F, ba),
                buyLabel.getTop() + buyLabel.getHeight() + Common.PerXToCurrent(0.5F, ba),
                Common.PerXToCurrent(27.0F, ba), Common.PerXToCurrent(6.0F, ba));
        titleLabel.setText(BA.ObjectToCharSequence("\u0635\u0648\u062a \u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc"));
        titleLabel.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(ba, titleLabel, 15);
        titleLabel.setTextColor(Colors.Black);
        titleLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        LabelWrapper priceLabel = new LabelWrapper();
        priceLabel.Initialize(ba, "");
        _p_grid_asli11.AddView(priceLabel.getObject(), Common.PerXToCurrent(1.0F, ba),
                titleLabel.getTop() + titleLabel.getHeight() + Common.PerXToCurrent(0.5F, ba),
                Common.PerXToCurrent(27.0F, ba), Common.PerXToCurrent(6.0F, ba));
        priceLabel.setText(BA.ObjectToCharSequence(price + " \u062a\u0648\u0645\u0627\u0646"));
        priceLabel.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(ba, priceLabel, 15);
        priceLabel.setTextColor(Colors.Black);
        priceLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        LabelWrapper subscriptionLabel = new LabelWrapper();
        subscriptionLabel.Initialize(ba, "");
        // This label sits at 5%x, inside the header area, and shows the expiration days.
        _p_grid_asli11.AddView(subscriptionLabel.getObject(), Common.PerXToCurrent(1.0F, ba),
                Common.PerXToCurrent(5.0F, ba), Common.PerXToCurrent(27.0F, ba), Common.PerXToCurrent(5.0F, ba));
        RichStringBuilder.RichString subscription = new RichStringBuilder.RichString();
        // The {o} markers enclose the day count so that Color2 colors exactly that part red.
        subscription.Initialize(BA.ObjectToCharSequence(" \u0627\u0634\u062a\u0631\u0627\u06a9 {o}"
                + BA.ObjectToString(_list_expiration.Get(0)) + "{o} \u0631\u0648\u0632\u0647 "));
        subscriptionLabel.setText(BA.ObjectToCharSequence(subscription.Color2(Colors.Red, "{o}").getObject()));
        subscriptionLabel.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(ba, subscriptionLabel, 15);
        subscriptionLabel.setTextColor(Colors.Black);
        subscriptionLabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        LabelWrapper discountLabel = new LabelWrapper();
        discountLabel.Initialize(ba, "");
        _p_grid_asli11.AddView(discountLabel.getObject(), Common.PerXToCurrent(1.0F, ba),
                priceLabel.getTop() + priceLabel.getHeight() + Common.PerXToCurrent(0.5F, ba),
                Common.PerXToCurrent(27.0F, ba), Common.PerXToCurrent(6.0F, ba));
        // The discount is parsed as a double for display, so a non-numeric takhfif value throws
        // here.
        String discount = BA.ObjectToString(_list_takhfif.Get(0));
        discountLabel.setVisible(false);
        discountLabel.setText(BA.ObjectToCharSequence(Common.NumberFormat(Double.parseDouble(discount), 0, 2)
                + " \u062a\u0648\u0645\u0627\u0646 "));
        discountLabel.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(ba, discountLabel, 15);
        discountLabel.setTextColor(Colors.Black);
        discountLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        // Strike line drawn over the original price when a discount applies
        LabelWrapper strikeLine = new LabelWrapper();
        strikeLine.Initialize(ba, "");
        // The line runs through the middle of the price label. The title ends at 24.5%x, so the
        // line sits at 24.5 + 0.5 + 3 = 28%x, halfway through the price label's 25%x to 31%x span.
        _p_grid_asli11.AddView(strikeLine.getObject(), Common.PerXToCurrent(1.0F, ba),
                titleLabel.getTop() + titleLabel.getHeight() + Common.PerXToCurrent(0.5F, ba)
                + Common.PerXToCurrent(3.0F, ba), Common.PerXToCurrent(27.0F, ba), Common.DipToCurrent(2));
        strikeLine.setColor(Colors.LightGray);
        strikeLine.setVisible(false);
        // Both strike line and discounted price start hidden. They become visible only when the
        // price is not "0" and takhfif is not "0", and a zero price keeps them hidden whatever the
        // discount is.
        if (_list_price.Get(0).equals("0")) {
            strikeLine.setVisible(false);
            discountLabel.setVisible(false);
        } else if (!_list_takhfif.Get(0).equals("0")) {
            strikeLine.setVisible(true);
            discountLabel.setVisible(true);
        }
        return "";
    }

    /**
     * Builds a span that raises word_Click with the word as its value, so _word_click receives it.
     * PopAll closes the clickable span so that nothing appended after it is clickable.
     */
    public CSBuilder _makewordlink(String word) throws Exception {
        return new CSBuilder().Initialize().Clickable(ba, "word", word).Append(BA.ObjectToCharSequence(word)).PopAll();
    }

    // Draws the bitmap clipped to a rounded rectangle with a border of the given width and color.
    public B4XViewWrapper.B4XBitmapWrapper _createroundedbitmap(B4XViewWrapper.B4XBitmapWrapper bitmap, float radius,
            int borderWidth, int borderColor) throws Exception {
        B4XCanvas canvas = new B4XCanvas();
        B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
        // The canvas panel is sized to the bitmap, so the target rect used below has the bitmap's
        // width and height.
        panel.SetLayoutAnimated(0, 0, 0, (int) bitmap.getWidth(), (int) bitmap.getHeight());
        canvas.Initialize(panel);
        B4XCanvas.B4XPath path = new B4XCanvas.B4XPath();
        path.InitializeRoundedRect(canvas.getTargetRect(), radius);
        canvas.ClipPath(path);
        B4XCanvas.B4XRect targetRect = canvas.getTargetRect();
        float border = borderWidth;
        // First fills the whole rounded shape with the border color; whatever the inner bitmap
        // does not cover shows as the border.
        canvas.DrawRect(targetRect, borderColor, true, border);
        canvas.RemoveClip();
        // The inner rect is inset by the border width on every side, and the bitmap is drawn into
        // it under a smaller rounded clip.
        B4XCanvas.B4XRect rect = new B4XCanvas.B4XRect();
        rect.Initialize(border, border, canvas.getTargetRect().getWidth() - border,
                canvas.getTargetRect().getHeight() - border);
        // The inner radius shrinks by 0.7 times the border. Example: radius 12 and border 4 give
        // 12 - 2.8 = 9.2 inside the rect (4, 4) to (w - 4, h - 4). With border 0 the inner shape
        // equals the outer one.
        path.InitializeRoundedRect(rect, (float) (radius - borderWidth * 0.7));
        canvas.ClipPath(path);
        canvas.DrawBitmap(bitmap.getObject(), rect);
        canvas.RemoveClip();
        canvas.Invalidate();
        // The canvas is released only after CreateBitmap has returned its result.
        B4XViewWrapper.B4XBitmapWrapper result = canvas.CreateBitmap();
        canvas.Release();
        return result;
    }

    /**
     * Shows the confirm dialog under the prefix "ppp": confirm leads to _ppp_confirmclick and
     * cancel to _ppp_cancleclick. It is reached only through CallSubDelayed and callSub when no id
     * file exists yet.
     */
    public String _diction_asli() throws Exception {
        _sweetdialog.Initialize(ba, "ppp", 4, _reflection.GetActivity(ba));
        BitmapDrawable icon = new BitmapDrawable();
        icon.Initialize(Common.LoadBitmap(File.getDirAssets(), "icon.png").getObject());
        icon.setGravity(Gravity.FILL);
        _sweetdialog.CustomImage(icon.getObject());
        _sweetdialog.TitleText("\u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0648\u0644\u06cc\u0647");
        _sweetdialog.ContentText("\u0644\u0637\u0641\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.");
        _sweetdialog.ConfirmText("\u062f\u0627\u0646\u0644\u0648\u062f \u0645\u06cc\u06a9\u0646\u0645");
        _sweetdialog.CancelText("\u0628\u0627\u0632\u06af\u0634\u062a");
        _sweetdialog.Show();
        return "";
    }

    /**
     * Starts a streaming download of the path in _db_dic_asli, which must already be set by
     * _amir_dic_asli_onnext. It then shows a horizontal progress dialog with a stop button;
     * results come back as the Amirdown events.
     */
    public String _down_diction_asli() throws Exception {
        _downloadretrofit.Initialize2(ba, "https://api.example/");
        _downloadretrofit.SetDownloadOptions().Streaming(true).Build();
        DownloadOptions options = _downloadretrofit.SetDownloadOptions().Streaming(true);
        // The zip is written as tar.zip in the internal directory, and the name reported back is
        // used by _amirdown_onsucess.
        options.WithPath(File.getDirInternal()).WithName("tar.zip").Build();
        // The returned request is kept so that the dialog's stop button can unsubscribe from it.
        _retrofitrequestdown = _downloadretrofit.Download("Amirdown", _db_dic_asli);
        _p_aria.initialize(ba, "p_aria");
        _p_aria.setPositiveButton("\u062a\u0648\u0642\u0641 \u062f\u0627\u0646\u0644\u0648\u062f");
        _p_aria.setTitle("\u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f...");
        _p_aria.STYLE_Horizontal();
        // With both cancel options off, the dialog closes only through its stop button or when the
        // download ends.
        _p_aria.setCanceledOnTouchOutside(false);
        _p_aria.setCancelable(false);
        _p_aria.setMax(100);
        _p_aria.setIndeterminate(false);
        _p_aria.Show();
        return "";
    }

    /**
     * Fires on gaining and on losing focus alike, sets diction's _int_ime to 1 and calls diction's
     * pan_nav1_Click.
     */
    public String _ed_search_focuschanged(boolean hasFocus) throws Exception {
        diction._int_ime = 1;
        Common.CallSubNew(ba, diction.getObject(), "pan_nav1_Click");
        return "";
    }

    /**
     * Opens the payment page in the browser with the token appended as the Auth query value.
     */
    public String _factor_buy(String token) throws Exception {
        String link = "https://api.example/zaban/bay_pro/Pey/request.php?Auth=" + token + "&talaghi=talaghi1";
        Common.StartActivity(ba, Phone.PhoneIntents.OpenBrowser(link));
        return "";
    }

    /**
     * Returning true consumes the key and false leaves it to the system, so keys other than those
     * handled here keep their normal effect.
     */
    public boolean _frag_onkey(int keyCode, int eventType, Object keyEvent) throws Exception {
        // Back does not close the page here; it calls pan_nav1_Click in diction, the same call as
        // the search field's focus change.
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            Common.CallSubNew(ba, diction.getObject(), "pan_nav1_Click");
            return true;
        }
        // KEYCODE_VOLUME_DOWN, stream 3 = music
        if (keyCode == 25) {
            Common.LogImpl("322609928", "decrease volume", 0);
            Phone.SetVolume(3, Phone.GetVolume(3) - 1, true);
            return true;
        }
        // KEYCODE_VOLUME_UP
        if (keyCode == 24) {
            Common.LogImpl("322609933", "increase volume", 0);
            Phone.SetVolume(3, Phone.GetVolume(3) + 1, true);
            return true;
        }
        // KEYCODE_HEADSETHOOK and KEYCODE_MEDIA_PLAY_PAUSE
        if (keyCode != 79 && keyCode != 85) {
            return false;
        }
        // A headset key press sets the flag that _lab_nav21_click requires before it will play.
        _int_heahphon = 1;
        Common.LogImpl("322609941", "15", 0);
        // An initialized player only needs Play to resume. Otherwise the play-button path runs,
        // which plays now only if the headset state is "1".
        if (_mediaplayer.IsInitialized()) {
            _mediaplayer.Play();
        } else {
            _lab_nav21_click();
        }
        return true;
    }

    /**
     * Sets up this instance and creates the fragment with the prefix "Amir581", so its lifecycle
     * events arrive in the _amir581_ subs.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _fragment.Initialize(this.ba, "Amir581", "");
        return "";
    }

    /**
     * Chooses by index 0 of the purchase lists, comparing their string values. Bought with
     * exp_off_on "true" fetches the package id. A price of "0" also fetches it and writes "1" to
     * sound_pool_taraghi. Bought but not active, and every remaining case, show the price panel.
     */
    public String _decidepurchaseflow() throws Exception {
        if (_list_buy.Get(0).equals("true") && _list_exp_off_on.Get(0).equals("true")) {
            _send_dar_dic_asli();
        } else if (_list_price.Get(0).equals("0")) {
            _send_dar_dic_asli();
            File.WriteString(File.getDirInternal(), "sound_pool_taraghi", "1");
        } else if (_list_buy.Get(0).equals("true") && _list_exp_off_on.Get(0).equals("false")) {
            _buildpricegrid();
        } else {
            _buildpricegrid();
        }
        return "";
    }

    /**
     * Toggles the favorite state by comparing the icon text with the empty-state character. Adding
     * inserts a row with an empty id_online; removing deletes every row with this vocab.
     */
    public String _lab_nav2_click() throws Exception {
        if (_lab_nav2.getText().equals(BA.ObjectToString(Common.Chr(59518)))) {
            _lab_nav2.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59517))));
            _database.ExecNonQuery2("INSERT INTO dic_fav(id_online,mean,vocab) VALUES ('',?,?)",
                    Common.ArrayToList(new Object[]{_fav_mean, _fav_vocab}));
            toastshow._showtoasttop(ba,
                    "\u0628\u0647 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f",
                    false);
        } else {
            _database.ExecNonQuery2("delete from dic_fav where vocab=?", Common.ArrayToList(new Object[]{_fav_vocab}));
            _lab_nav2.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59518))));
            toastshow._showtoasttop(ba,
                    "\u0627\u0632 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u062d\u0630\u0641 \u0634\u062f",
                    false);
        }
        return "";
    }

    /**
     * Play button. It needs the headset state "1" and the headset-key flag. With the package
     * marker present it plays at once. Without it, it shows a progress dialog and sends the
     * purchase-status request, whose response leads on to download or payment.
     */
    public String _lab_nav21_click() throws Exception {
        // A state that is neither "1" nor "0", as before the first broadcast, matches no branch
        // and the tap does nothing.
        if (BA.ObjectToString(_headsetstate).equals("1")) {
            if (_int_heahphon == 1) {
                if (File.Exists(File.getDirInternal(), "zaban_taraghi_mozasouby")) {
                    _playwordsound();
                } else {
                    Common.ProgressDialogShow2(ba,
                            BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc"),
                            false);
                    _send_dar();
                }
            } else {
                _errorwarn._showerror("\u0628\u0631\u0627\u06cc \u067e\u062e\u0634 \u060c \u0644\u0637\u0641\u0627 \u0627\u0632 \u062f\u06a9\u0645\u0647 \u0647\u0646\u0632\u0641\u0631\u06cc \u062e\u0648\u062f \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f");
            }
        } else if (BA.ObjectToString(_headsetstate).equals("0")) {
            _errorwarn._showerror("\u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u060c \u0644\u0637\u0641\u0627 \u0647\u0646\u0632\u0641\u0631\u06cc \u062e\u0648\u062f \u0631\u0627 \u0645\u062a\u0635\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f");
            _int_heahphon = 0;
        }
        return "";
    }

    /**
     * Click event of the download dialog. switchObjectToInt returns 0 when which matches the
     * single case given.
     */
    public String _p_aria_buttonclick(int which) throws Exception {
        // -1 = DialogResponse.POSITIVE
        if (BA.switchObjectToInt(Integer.valueOf(which), -1) == 0) {
            _p_aria.dismiss();
            toastshow._showtoastbottom(ba, "\u062f\u0627\u0646\u0644\u0648\u062f \u0645\u062a\u0648\u0642\u0641 \u0634\u062f.",
                    false);
            File.Delete(File.getDirInternal(), "id_download_dic1.stg");
            Common.CallSubNew(ba, diction.getObject(), "fini");
            _manager_add.CancelAll(ba);
            // Besides closing the dialog, deleting the stored id and calling fini in diction, the
            // method cancels the manager's requests and unsubscribes the download stored in
            // _down_diction_asli.
            _retrofitrequestdown.Unsubscribe();
        }
        return "";
    }

    /**
     * Tapping anywhere on the price panel starts the purchase request.
     */
    public String _p_grid_asli11_click() throws Exception {
        _p2_confirmclick1();
        return "";
    }

    /**
     * Posts a purchase request with the device fields from menu, fixed Book and Part numbers and
     * the price to pay; the response arrives in _amir_first_buy_onnext.
     */
    public String _p2_confirmclick1() throws Exception {
        String prc;
        // The discounted amount is charged when one exists. Example: takhfif "18000" with price
        // "25000" sends "18000"; takhfif "0" sends the full price.
        if (!_list_takhfif.Get(0).equals("0")) {
            prc = BA.ObjectToString(_list_takhfif.Get(0));
        } else {
            prc = BA.ObjectToString(_list_price.Get(0));
        }
        Common.LogImpl("323920650", prc, 0);
        Map jmap = new Map();
        jmap.Initialize();
        jmap.Put("DeviceModel", menu._s_devicemodel);
        jmap.Put("DeviceBrand", menu._s_devicebrand);
        jmap.Put("DeviceID", menu._s_deviceid);
        jmap.Put("User", menu._s_id);
        jmap.Put("Book", 178901);
        jmap.Put("Part", 17891);
        jmap.Put("Price", prc);
        // The progress dialog shown next is hidden by either _amir_first_buy event.
        _retrofit.Post("Amir_first_buy", _url_first_buy, (java.util.Map) jmap.getObject());
        Common.ProgressDialogShow2(ba,
                BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u062f\u0631\u06af\u0627\u0647"),
                false);
        return "";
    }

    /**
     * Removes every ASCII digit. Example: "run2" becomes "run". The result is the text that
     * _show_dic_id highlights in the code and example sections.
     */
    public String _stripdigits(String s) throws Exception {
        return s.replace("0", "").replace("1", "").replace("2", "").replace("3", "").replace("4", "").replace("5", "")
                .replace("6", "").replace("7", "").replace("8", "").replace("9", "");
    }

    /**
     * Looks up the current word's sound file in the unzipped package. An empty _soundname fails
     * all four checks and shows the error.
     */
    public String _playwordsound() throws Exception {
        try {
            if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _soundname + ".mp3")) {
                _play_sound(_soundname + ".mp3", File.getDirInternal() + "/zabanapp/sound_db/");
            } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _soundname + ".MP3")) {
                _play_sound(_soundname + ".MP3", File.getDirInternal() + "/zabanapp/sound_db/");
            } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _soundname + ".amr")) {
                _play_sound(_soundname + ".amr", File.getDirInternal() + "/zabanapp/sound_db/");
            } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _soundname + ".AMR")) {
                _play_sound(_soundname + ".AMR", File.getDirInternal() + "/zabanapp/sound_db/");
            } else {
                _errorwarn._showerror("\u0641\u0627\u06cc\u0644 \u0635\u0648\u062a\u06cc \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0627\u06cc\u0646 \u06a9\u0644\u0645\u0647 \u0647\u0646\u0648\u0632 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.");
            }
        } catch (Exception e) {
            ba.setLastException(e);
            toastshow._showtoastbottom(ba,
                    "\u0686\u0646\u06cc\u0646 \u0641\u0627\u06cc\u0644 \u0628\u0627 \u0627\u06cc\u0646 \u0622\u062f\u0631\u0633 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f",
                    false);
            Common.LogImpl("323658523", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Reuses one player, initialized on first use with the event prefix "mediapayer1". A sound
     * that is playing is paused before the new file is loaded, then playback starts.
     */
    public String _play_sound(String nameSound, String dir) throws Exception {
        if (!_mediaplayer.IsInitialized()) {
            _mediaplayer.Initialize2(ba, "mediapayer1");
        }
        if (_mediaplayer.IsPlaying()) {
            _mediaplayer.Pause();
        }
        _mediaplayer.Load(dir, nameSound);
        _mediaplayer.Play();
        return "";
    }

    /**
     * Handles only HEADSET_PLUG while whate_act_taraghi holds "1". It stores the "state" extra and
     * queues _pupla.
     */
    public String _pn_onreceive(String action, String[] extras, Object intent) throws Exception {
        if (File.Exists(File.getDirInternal(), "whate_act_taraghi")) {
            if (File.ReadString(File.getDirInternal(), "whate_act_taraghi").equals("1")
                    && action.equals("android.intent.action.HEADSET_PLUG")) {
                Common.LogImpl("323461896", action, 0);
                Common.LogImpl("323461899", BA.ObjectToString(intent), 0);
                IntentWrapper received = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                        (Intent) intent);
                Common.LogImpl("323461902", received.ExtrasToString(), 0);
                Common.LogImpl("323461904", BA.ObjectToString(received.GetExtra("state")), 0);
                _headsetstate = received.GetExtra("state");
                // Queued with CallSubDelayed, so _pupla runs after the receiver returns and
                // reaches it through callSub under the name PUPLA.
                Common.CallSubDelayed(ba, this, "pupla");
            }
        }
        return "";
    }

    /**
     * Cancel in the download prompt. Deleting the stored id makes the next check prompt again; the
     * method then opens the diction activity.
     */
    public String _ppp_cancleclick() throws Exception {
        File.Delete(File.getDirInternal(), "id_download_dic1.stg");
        _sweetdialog.Dismiss();
        Common.StartActivity(ba, diction.getObject());
        return "";
    }

    /**
     * The dialog is dismissed before the download's own progress dialog appears.
     */
    public String _ppp_confirmclick() throws Exception {
        _sweetdialog.Dismiss();
        _down_diction_asli();
        return "";
    }

    /**
     * On unplug ("0") it clears the key flag and pauses a playing sound. A plug-in ("1") changes
     * nothing here.
     */
    public String _pupla() throws Exception {
        if (BA.ObjectToString(_headsetstate).equals("0")) {
            _int_heahphon = 0;
            if (_mediaplayer.IsInitialized() && _mediaplayer.IsPlaying()) {
                _mediaplayer.Pause();
            }
        }
        return "";
    }

    /**
     * Sends the device fields and a fixed book id; the response or error arrives in the "Amir"
     * events.
     */
    public String _send_dar() throws Exception {
        Map jmap = new Map();
        jmap.Initialize();
        jmap.Put("DeviceModel", menu._s_devicemodel);
        jmap.Put("DeviceBrand", menu._s_devicebrand);
        jmap.Put("DeviceID", menu._s_deviceid);
        jmap.Put("OSVersion", menu._s_osversion);
        jmap.Put("User", menu._s_id);
        jmap.Put("id_book", "178901");
        _retrofit.Post("Amir", _url_part, (java.util.Map) jmap.getObject());
        return "";
    }

    /**
     * Loads the current entry. A stored list gives the dictionary database's directory (item 0)
     * and file name (item 1), a second file gives the vocabulary_search key, and the matching rows
     * of DIC_Sheet are read.
     */
    public String _send_dar_dic() throws Exception {
        List dicInfo = File.ReadList(File.getDirInternal(), "zaban_taraghi_dics_pn");
        if (!_dicdatabase.IsInitialized()) {
            _dicdatabase.Initialize(BA.ObjectToString(dicInfo.Get(0)), BA.ObjectToString(dicInfo.Get(1)), false);
        }
        String tarId = File.ReadString(File.getDirInternal(), "zaban_taraghi_dics_id");
        // Every matching row is visited, but each assignment overwrites the previous one, so only
        // the last row's values reach _show_dic_id. With no rows all values stay "", and no play
        // button is created.
        _diccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _dicdatabase.ExecQuery2("select * from DIC_Sheet where vocabulary_search=?", new String[]{tarId}));
        int max = _diccursor.getRowCount() - 1;
        String vocabulary = "";
        String pronunciation = "";
        String grammarRole = "";
        String number = "";
        String meaning = "";
        String tCode = "";
        String synonyms = "";
        String example = "";
        String contradictory = "";
        String description = "";
        String vocabularySearch = "";
        String morphophonemics = "";
        String word = "";
        for (int k = 0; k <= max; k++) {
            _diccursor.setPosition(k);
            tCode = _diccursor.GetString("t-code");
            pronunciation = _diccursor.GetString("pronunciation");
            synonyms = _diccursor.GetString("synonyms");
            description = _diccursor.GetString("description");
            example = _diccursor.GetString("example");
            contradictory = _diccursor.GetString("contradictory");
            // number is rounded to a whole number before display. Example: "2.0" becomes "2". A
            // non-numeric value throws here.
            number = BA.NumberToString(Common.Round(Double.parseDouble(_diccursor.GetString("number"))));
            vocabulary = _diccursor.GetString("vocabulary");
            grammarRole = _diccursor.GetString("grammar_role");
            meaning = _diccursor.GetString("meaning");
            vocabularySearch = _diccursor.GetString("vocabulary_search");
            morphophonemics = _diccursor.GetString("morphophonemics");
            word = _diccursor.GetString("vocabulary");
        }
        _diccursor.Close();
        Common.LogImpl("322872099", pronunciation, 0);
        // The cursor is closed before the layout runs, so _show_dic_id works only from these
        // copied strings.
        _show_dic_id(vocabulary, pronunciation, grammarRole, number, meaning, tCode, synonyms, example, contradictory,
                description, vocabularySearch, morphophonemics, word);
        return "";
    }

    /**
     * Asks for the current package id with a fixed id2 of 1; the response or error arrives in the
     * "Amir_dic_asli" events.
     */
    public String _send_dar_dic_asli() throws Exception {
        Map jmap = new Map();
        jmap.Initialize();
        jmap.Put("id2", 1);
        _retrofit.Get("Amir_dic_asli", _url_dic_asli, (java.util.Map) jmap.getObject());
        return "";
    }

    /**
     * Applies per-corner radii to the view's background by calling setCornerRadii on it through
     * JavaObject. The float array is passed in the order GradientDrawable.setCornerRadii expects.
     */
    public String _setcornerradii(ConcreteViewWrapper view, float topLeftX, float topLeftY, float topRightX,
            float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY)
            throws Exception {
        JavaObject background = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), view.getBackground());
        if (view.getBackground() instanceof Drawable || view.getBackground() instanceof GradientDrawable) {
            background.RunMethod("setCornerRadii", new Object[]{new float[]{topLeftX, topLeftY, topRightX, topRightY,
                    bottomRightX, bottomRightY, bottomLeftX, bottomLeftY}});
        }
        return "";
    }

    /**
     * Builds the entry layout in the scroll panel from top to bottom and records the entry as
     * history and favorite keys. Optional sections (root, code, example, synonyms, antonyms,
     * description) are added only for non-empty values. Each section starts below the last
     * separator, tracked in nextTop.
     */
    public String _show_dic_id(String vocabulary, String pronunciation, String grammarRole, String number,
            String meaning, String tCode, String synonyms, String example, String contradictory, String description,
            String vocabularySearch, String morphophonemics, String word) throws Exception {
        // Example: "run2/runs" with a newline removed yields parts "run2" and "runs", so
        // _soundname is "run2" and the favorite key is "run2/runs".
        String vocab = vocabularySearch.replace("\n", "");
        String[] vocabParts = Regex.Split("/", vocab);
        _fav_mean = meaning;
        _fav_vocab = vocab;
        _soundname = vocabParts[0];
        String tarId = File.ReadString(File.getDirInternal(), "zaban_taraghi_dics_id");
        // Both handles open taraghidic_db.db in the internal directory, so the row counted through
        // _database is in the same table that _localdatabase writes to.
        if (!_localdatabase.IsInitialized()) {
            _localdatabase.Initialize(File.getDirInternal(), "taraghidic_db.db", false);
        }
        SQL.CursorWrapper resCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _database.ExecQuery2("select * from dic_res where vocab=?", new String[]{vocab}));
        // A history row is added only once per vocab; a repeated visit finds the row and skips the
        // insert.
        if (resCursor.getRowCount() == 0) {
            _localdatabase.ExecNonQuery2("INSERT INTO dic_res(id_online,mean,vocab) VALUES (?,?,?)",
                    Common.ArrayToList(new Object[]{tarId, _fav_mean, _fav_vocab}));
        }
        resCursor.Close();
        PanelWrapper headerPanel = new PanelWrapper();
        headerPanel.Initialize(ba, "");
        // The header bar spans from 5%x to 95%x minus 45 dip, leaving the favorite icon to its
        // right.
        _scrollview.getPanel().AddView(headerPanel.getObject(), Common.PerXToCurrent(5.0F, ba), Common.DipToCurrent(5),
                Common.PerXToCurrent(90.0F, ba) - Common.DipToCurrent(45), Common.DipToCurrent(35));
        ColorDrawable headerBackground = new ColorDrawable();
        headerBackground.Initialize((int) Double.parseDouble(menu._w_rang), Common.DipToCurrent(10));
        headerPanel.setBackground(headerBackground.getObject());
        // Wraps each paragraph's content in an 18 px span before Markwon renders the text into the
        // label.
        String html = vocabulary.replace("<p>", "<p><span style=\"font-size:18px\">").replace("</p>", "</span></p>");
        Common.LogImpl("323134272", html, 0);
        _lab_loghat.Initialize(ba, "");
        // Starting width is 2.5 units of 22.5%x minus 11 dip. Example: at 480 px and density 1 a
        // unit is 108 - 11 = 97, giving 242. _width_lab then replaces it with the measured text
        // width.
        double loghatUnit = Common.PerXToCurrent(22.5F, ba) - Common.DipToCurrent(11);
        _scrollview.getPanel().AddView(_lab_loghat.getObject(), Common.PerXToCurrent(5.0F, ba) + Common.DipToCurrent(2),
                Common.DipToCurrent(5) + Common.DipToCurrent(7), (int) (loghatUnit * 2.5), Common.DipToCurrent(20));
        _lab_loghat.setTextSize(18.0F);
        _lab_loghat.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        Amir_SpannableConfiguration configuration = new Amir_SpannableConfiguration();
        configuration.Initialize(ba);
        Amir_SpannableTheme theme = new Amir_SpannableTheme();
        theme.Initialize2(ba);
        configuration.Theme(theme);
        configuration.LinkResolver(ba, "Amir169");
        _lab_loghat.setTextColor(Colors.White);
        Amir_Markwon markwon = new Amir_Markwon();
        markwon.ScheduleTableRows(_lab_loghat.getObject());
        markwon.ScheduleDrawables(_lab_loghat.getObject());
        markwon.SetMarkdown2(_lab_loghat.getObject(), configuration, html);
        // Measuring after the markdown is set means the width follows the rendered text, so the
        // pronunciation label can start right after it.
        _width_lab(_lab_loghat, main._wordfont, 18.0F);
        changefontbylabelsize._setlabelfontsize(ba, _lab_loghat, 18);
        _lab_loghat.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        Common.LogImpl("323134295", _lab_loghat.getText(), 0);
        TypefaceWrapper phoneticFont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                TypefaceWrapper.LoadFromAssets("ip183708.TTF"));
        _lab_talafoz.Initialize(ba, "");
        // Pronunciation starts 2 dip after the word label's right edge, whose width was just
        // measured.
        int talafozLeft = _lab_loghat.getLeft() + _lab_loghat.getWidth() + Common.DipToCurrent(2);
        int talafozTop = Common.DipToCurrent(5) + Common.DipToCurrent(7) + Common.DipToCurrent(1);
        double talafozUnit = Common.PerXToCurrent(22.5F, ba) - Common.DipToCurrent(11);
        _scrollview.getPanel().AddView(_lab_talafoz.getObject(), talafozLeft, talafozTop, (int) (talafozUnit * 1.5),
                Common.DipToCurrent(20));
        _lab_talafoz.setTypeface(phoneticFont.getObject());
        _lab_talafoz.setText(BA.ObjectToCharSequence(_tophonetic(pronunciation) + " " + grammarRole));
        _lab_talafoz.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        _lab_talafoz.setTextSize(10.0F);
        _lab_talafoz.setTextColor(Colors.White);
        _measurecanvas.Initialize(_scrollview.getObject());
        // Width is measured at size 11 while the text size is 10, which leaves some slack before
        // the font size is adjusted to 11 below.
        _lab_talafoz.setWidth((int) _measurecanvas.MeasureStringWidth(_lab_talafoz.getText(), phoneticFont.getObject(),
                11.0F));
        changefontbylabelsize._setlabelfontsize(ba, _lab_talafoz, 11);
        _lab_adad.Initialize(ba, "");
        // The number badge is placed directly after the pronunciation label's right edge.
        _scrollview.getPanel().AddView(_lab_adad.getObject(),
                _lab_talafoz.getWidth() + _lab_talafoz.getLeft() + Common.DipToCurrent(0),
                Common.DipToCurrent(5) + Common.DipToCurrent(7) + Common.DipToCurrent(2), Common.DipToCurrent(15),
                Common.DipToCurrent(15));
        _lab_adad.setText(BA.ObjectToCharSequence(number));
        _lab_adad.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        _lab_adad.setTextColor((int) Double.parseDouble(menu._w_rang));
        _lab_adad.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba, _lab_adad, 15);
        ColorDrawable adadBackground = new ColorDrawable();
        adadBackground.Initialize2(Colors.White, 500, 0, Colors.Black);
        _lab_adad.setBackground(adadBackground.getObject());
        // The play button exists only when the entry has a word, which is why
        // _amir_dic_asli_onnext checks IsInitialized before using it.
        if (!word.equals("")) {
            _lab_nav21.Initialize(ba, "lab_nav21");
            // Example at 480 px and density 1: the header ends at 24 + 387 = 411, the play button
            // spans 373 to 407 inside it, and the favorite icon below spans 418 to 453.
            _scrollview.getPanel().AddView(_lab_nav21.getObject(),
                    Common.PerXToCurrent(95.0F, ba) - Common.DipToCurrent(45) - Common.DipToCurrent(38),
                    Common.DipToCurrent(0) + Common.DipToCurrent(5), Common.DipToCurrent(34), Common.DipToCurrent(34));
            _lab_nav21.setTypeface(main._appfont.getObject());
            _lab_nav21.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57424))));
            _lab_nav21.setTypeface(TypefaceWrapper.getMATERIALICONS());
            changefontbylabelsize._setlabelfontsize(ba, _lab_nav21, 50);
            _lab_nav21.setTextColor(Colors.White);
            _lab_nav21.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        }
        // The favorites query sets the icon's starting character, and that same character is what
        // _lab_nav2_click compares against to decide between insert and delete.
        _favcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _database.ExecQuery2("select * from dic_fav where vocab=?", new String[]{_fav_vocab}));
        _lab_nav2.Initialize(ba, "lab_nav2");
        _scrollview.getPanel().AddView(_lab_nav2.getObject(), Common.PerXToCurrent(95.0F, ba) - Common.DipToCurrent(38),
                Common.DipToCurrent(5), Common.DipToCurrent(35), Common.DipToCurrent(35));
        _lab_nav2.setTypeface(main._appfont.getObject());
        if (_favcursor.getRowCount() == 0) {
            _lab_nav2.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59518))));
        } else {
            _lab_nav2.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59517))));
        }
        _favcursor.Close();
        _lab_nav2.setTypeface(TypefaceWrapper.getMATERIALICONS());
        changefontbylabelsize._setlabelfontsize(ba, _lab_nav2, 50);
        _lab_nav2.setTextColor((int) Double.parseDouble(menu._w_rang));
        _lab_nav2.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        LabelWrapper headerSeparator = new LabelWrapper();
        headerSeparator.Initialize(ba, "");
        // The first separator sits 5 dip under the header; every later section is placed relative
        // to the separator above it.
        _scrollview.getPanel().AddView(headerSeparator.getObject(), Common.PerXToCurrent(15.0F, ba),
                headerPanel.getTop() + headerPanel.getHeight() + Common.DipToCurrent(5), Common.PerXToCurrent(70.0F, ba),
                Common.DipToCurrent(1));
        headerSeparator.setColor((int) Double.parseDouble(menu._w_rang));
        LabelWrapper meaningTitle = new LabelWrapper();
        meaningTitle.Initialize(ba, "");
        _scrollview.getPanel().AddView(meaningTitle.getObject(), Common.PerXToCurrent(80.0F, ba),
                headerSeparator.getHeight() + headerSeparator.getTop() + Common.DipToCurrent(8),
                Common.PerXToCurrent(14.0F, ba), Common.DipToCurrent(35));
        meaningTitle.setText(BA.ObjectToCharSequence("\u0645\u0639\u0646\u0627:"));
        meaningTitle.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        meaningTitle.setTextColor((int) Double.parseDouble(menu._w_rang));
        meaningTitle.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(ba, meaningTitle, 15);
        _lab_mana.Initialize(ba, "");
        _scrollview.getPanel().AddView(_lab_mana.getObject(), Common.PerXToCurrent(3.0F, ba),
                meaningTitle.getHeight() + meaningTitle.getTop(), Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(35));
        _lab_mana.setText(BA.ObjectToCharSequence(meaning));
        _lab_mana.setTypeface(main._appfont.getObject());
        _lab_mana.setGravity(Bit.Or(Gravity.RIGHT, Gravity.TOP));
        _lab_mana.setTextSize(15.0F);
        _lab_mana.setTextColor(Colors.Black);
        StringUtils utils = new StringUtils();
        // Each text label's height is set from its measured multi-line text, so the next separator
        // follows the real text bottom.
        _lab_mana.setHeight(utils.MeasureMultilineTextHeight(_lab_mana.getObject(),
                BA.ObjectToCharSequence(_lab_mana.getText())));
        LabelWrapper meaningSeparator = new LabelWrapper();
        meaningSeparator.Initialize(ba, "");
        _scrollview.getPanel().AddView(meaningSeparator.getObject(), Common.PerXToCurrent(15.0F, ba),
                _lab_mana.getTop() + _lab_mana.getHeight() + Common.DipToCurrent(8), Common.PerXToCurrent(70.0F, ba),
                Common.DipToCurrent(1));
        meaningSeparator.setColor((int) Double.parseDouble(menu._w_rang));
        int top;
        int height;
        // With a root value, nextTop starts below the root section's separator; otherwise it
        // starts below the meaning separator.
        if (!morphophonemics.equals("")) {
            LabelWrapper rootTitle = new LabelWrapper();
            rootTitle.Initialize(ba, "");
            _scrollview.getPanel().AddView(rootTitle.getObject(), Common.PerXToCurrent(70.0F, ba),
                    meaningSeparator.getHeight() + meaningSeparator.getTop() + Common.DipToCurrent(5),
                    Common.PerXToCurrent(24.0F, ba), Common.DipToCurrent(35));
            rootTitle.setText(BA.ObjectToCharSequence("\u0631\u06cc\u0634\u0647 \u0634\u0646\u0627\u0633\u06cc:"));
            rootTitle.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            rootTitle.setTextColor((int) Double.parseDouble(menu._w_rang));
            rootTitle.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
            changefontbylabelsize._setlabelfontsize(ba, rootTitle, 15);
            _lab_rishe.Initialize(ba, "");
            _scrollview.getPanel().AddView(_lab_rishe.getObject(), Common.PerXToCurrent(3.0F, ba),
                    rootTitle.getHeight() + rootTitle.getTop(), Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(35));
            _lab_rishe.setText(BA.ObjectToCharSequence(morphophonemics));
            _lab_rishe.setTypeface(main._appfont.getObject());
            _lab_rishe.setGravity(Bit.Or(Gravity.RIGHT, Gravity.TOP));
            _lab_rishe.setTextSize(15.0F);
            _lab_rishe.setTextColor(Colors.Black);
            StringUtils rootUtils = new StringUtils();
            _lab_rishe.setHeight(rootUtils.MeasureMultilineTextHeight(_lab_rishe.getObject(),
                    BA.ObjectToCharSequence(_lab_rishe.getText())));
            LabelWrapper rootSeparator = new LabelWrapper();
            rootSeparator.Initialize(ba, "");
            _scrollview.getPanel().AddView(rootSeparator.getObject(), Common.PerXToCurrent(15.0F, ba),
                    _lab_rishe.getTop() + _lab_rishe.getHeight() + Common.DipToCurrent(8),
                    Common.PerXToCurrent(70.0F, ba), Common.DipToCurrent(1));
            rootSeparator.setColor((int) Double.parseDouble(menu._w_rang));
            top = rootSeparator.getTop();
            height = rootSeparator.getHeight();
        } else {
            top = meaningSeparator.getTop();
            height = meaningSeparator.getHeight();
        }
        // Running bottom of the last separator. Example: a separator at 300 with height 1 gives
        // 301, and the next title goes 5 dip below that.
        float nextTop = top + height;
        if (!tCode.equals("")) {
            LabelWrapper tCodeTitle = new LabelWrapper();
            tCodeTitle.Initialize(ba, "");
            _scrollview.getPanel().AddView(tCodeTitle.getObject(), Common.PerXToCurrent(80.0F, ba),
                    (int) (nextTop + Common.DipToCurrent(5)), Common.PerXToCurrent(14.0F, ba), Common.DipToCurrent(35));
            tCodeTitle.setText(BA.ObjectToCharSequence(":T-Code"));
            tCodeTitle.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            tCodeTitle.setTextColor((int) Double.parseDouble(menu._w_rang));
            tCodeTitle.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
            changefontbylabelsize._setlabelfontsize(ba, tCodeTitle, 15);
            _lab_coding.Initialize(ba, "");
            _scrollview.getPanel().AddView(_lab_coding.getObject(), Common.PerXToCurrent(3.0F, ba),
                    tCodeTitle.getHeight() + tCodeTitle.getTop(), Common.PerXToCurrent(90.0F, ba),
                    Common.DipToCurrent(35));
            // The code text has a fixed marker text replaced by a label, and every occurrence of
            // the word without its digits is wrapped in {R} markers, which Color2 colors with the
            // theme color.
            String highlighted = tCode.replace("\u062a\u06cc*", "\u062a\u06cc \u06a9\u062f:")
                    .replace(_stripdigits(vocabParts[0]), "{R}" + _stripdigits(vocabParts[0]) + "{R}");
            RichStringBuilder.RichString richText = new RichStringBuilder.RichString();
            richText.Initialize(BA.ObjectToCharSequence(highlighted));
            richText.Color2((int) Double.parseDouble(menu._w_rang), "{R}");
            _lab_coding.setText(BA.ObjectToCharSequence(richText.getObject()));
            _lab_coding.setTypeface(main._appfont.getObject());
            _lab_coding.setTextSize(15.0F);
            _lab_coding.setGravity(0);
            _lab_coding.setGravity(Bit.Or(Gravity.TOP, Gravity.RIGHT));
            _lab_coding.setTextColor(Colors.Black);
            StringUtils codingUtils = new StringUtils();
            _lab_coding.setHeight(codingUtils.MeasureMultilineTextHeight(_lab_coding.getObject(),
                    BA.ObjectToCharSequence(_lab_coding.getText())));
            LabelWrapper codingSeparator = new LabelWrapper();
            codingSeparator.Initialize(ba, "");
            _scrollview.getPanel().AddView(codingSeparator.getObject(), Common.PerXToCurrent(15.0F, ba),
                    _lab_coding.getTop() + _lab_coding.getHeight() + Common.DipToCurrent(8),
                    Common.PerXToCurrent(70.0F, ba), Common.DipToCurrent(1));
            codingSeparator.setColor((int) Double.parseDouble(menu._w_rang));
            nextTop = codingSeparator.getTop() + codingSeparator.getHeight();
        }
        // Example section: the same highlighting as the code section, using the stripped word.
        if (!example.equals("")) {
            LabelWrapper exampleTitle = new LabelWrapper();
            exampleTitle.Initialize(ba, "");
            _scrollview.getPanel().AddView(exampleTitle.getObject(), Common.PerXToCurrent(3.0F, ba),
                    (int) (nextTop + Common.DipToCurrent(2)), Common.DipToCurrent(80), Common.DipToCurrent(25));
            exampleTitle.setText(BA.ObjectToCharSequence("Example : "));
            exampleTitle.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            exampleTitle.setTextColor((int) Double.parseDouble(menu._w_rang));
            exampleTitle.setGravity(Bit.Or(Gravity.BOTTOM, Gravity.CENTER));
            changefontbylabelsize._setlabelfontsize(ba, exampleTitle, 16);
            _lab_masal.Initialize(ba, "");
            _scrollview.getPanel().AddView(_lab_masal.getObject(), Common.PerXToCurrent(3.0F, ba),
                    exampleTitle.getHeight() + exampleTitle.getTop() + Common.DipToCurrent(8),
                    Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(70));
            // Example: with sound name "run2", each "run" in the example text is wrapped as
            // {R}run{R}.
            String highlighted = example.replace(_stripdigits(vocabParts[0]), "{R}" + _stripdigits(vocabParts[0]) + "{R}");
            RichStringBuilder.RichString richText = new RichStringBuilder.RichString();
            richText.Initialize(BA.ObjectToCharSequence(highlighted));
            richText.Color2((int) Double.parseDouble(menu._w_rang), "{R}");
            _lab_masal.setText(BA.ObjectToCharSequence(richText.getObject()));
            _lab_masal.setTypeface(main._wordfont.getObject());
            _lab_masal.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
            _lab_masal.setTextSize(15.0F);
            _lab_masal.setTextColor(Colors.Black);
            _lab_masal.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(0), Common.DipToCurrent(0),
                    Common.DipToCurrent(0)});
            StringUtils exampleUtils = new StringUtils();
            _lab_masal.setHeight(exampleUtils.MeasureMultilineTextHeight(_lab_masal.getObject(),
                    BA.ObjectToCharSequence(_lab_masal.getText())));
            LabelWrapper exampleSeparator = new LabelWrapper();
            exampleSeparator.Initialize(ba, "");
            _scrollview.getPanel().AddView(exampleSeparator.getObject(), Common.PerXToCurrent(15.0F, ba),
                    _lab_masal.getTop() + _lab_masal.getHeight() + Common.DipToCurrent(8),
                    Common.PerXToCurrent(70.0F, ba), Common.DipToCurrent(1));
            exampleSeparator.setColor((int) Double.parseDouble(menu._w_rang));
            nextTop = exampleSeparator.getTop() + exampleSeparator.getHeight();
        }
        CSBuilder synonymsBuilder;
        if (!synonyms.equals("")) {
            // Items are split on commas and not trimmed one by one. Example: "big, large" gives
            // "big" and " large", and the second link passes " large" with its space to
            // _word_click.
            String[] synonymList = Regex.Split(",", synonyms.trim());
            synonymsBuilder = new CSBuilder();
            // Only the first 20 words are added, as described at _appendwordlinks.
            _appendwordlinks(synonymsBuilder, synonymList, synonymList.length);
            LabelWrapper synonymTitle = new LabelWrapper();
            synonymTitle.Initialize(ba, "");
            _scrollview.getPanel().AddView(synonymTitle.getObject(), Common.PerXToCurrent(3.0F, ba),
                    (int) (nextTop + Common.DipToCurrent(2)), Common.DipToCurrent(80), Common.DipToCurrent(25));
            synonymTitle.setText(BA.ObjectToCharSequence("Synonym : "));
            synonymTitle.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            synonymTitle.setTextColor((int) Double.parseDouble(menu._w_rang));
            synonymTitle.setGravity(Bit.Or(Gravity.BOTTOM, Gravity.CENTER));
            changefontbylabelsize._setlabelfontsize(ba, synonymTitle, 16);
            _lab_motaradef.Initialize(ba, "");
            _scrollview.getPanel().AddView(_lab_motaradef.getObject(), Common.PerXToCurrent(3.0F, ba),
                    synonymTitle.getHeight() + synonymTitle.getTop() + Common.DipToCurrent(3),
                    Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(70));
            _lab_motaradef.setText(BA.ObjectToCharSequence(synonymsBuilder.getObject()));
            synonymsBuilder.EnableClickEvents(_lab_motaradef.getObject());
            _lab_motaradef.setTypeface(main._wordfont.getObject());
            _lab_motaradef.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
            _lab_motaradef.setTextSize(15.0F);
            _lab_motaradef.setTextColor(Colors.Black);
            _lab_motaradef.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(0), Common.DipToCurrent(0),
                    Common.DipToCurrent(0)});
            StringUtils synonymUtils = new StringUtils();
            _lab_motaradef.setHeight(synonymUtils.MeasureMultilineTextHeight(_lab_motaradef.getObject(),
                    BA.ObjectToCharSequence(_lab_motaradef.getText())));
            LabelWrapper synonymSeparator = new LabelWrapper();
            synonymSeparator.Initialize(ba, "");
            _scrollview.getPanel().AddView(synonymSeparator.getObject(), Common.PerXToCurrent(15.0F, ba),
                    _lab_motaradef.getTop() + _lab_motaradef.getHeight() + Common.DipToCurrent(8),
                    Common.PerXToCurrent(70.0F, ba), Common.DipToCurrent(1));
            synonymSeparator.setColor((int) Double.parseDouble(menu._w_rang));
            nextTop = synonymSeparator.getHeight() + synonymSeparator.getTop();
        } else {
            synonymsBuilder = null;
        }
        LabelWrapper antonymSeparator;
        // Antonyms use the same link building and layout as synonyms, and their separator moves
        // nextTop down in the same way.
        if (!contradictory.equals("")) {
            String[] antonymList = Regex.Split(",", contradictory.trim());
            CSBuilder antonymsBuilder = new CSBuilder();
            _appendwordlinks(antonymsBuilder, antonymList, antonymList.length);
            LabelWrapper antonymTitle = new LabelWrapper();
            antonymTitle.Initialize(ba, "");
            _scrollview.getPanel().AddView(antonymTitle.getObject(), Common.PerXToCurrent(3.0F, ba),
                    (int) (nextTop + Common.DipToCurrent(2)), Common.DipToCurrent(80), Common.DipToCurrent(25));
            antonymTitle.setText(BA.ObjectToCharSequence("Antonym : "));
            antonymTitle.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            antonymTitle.setTextColor((int) Double.parseDouble(menu._w_rang));
            antonymTitle.setGravity(Bit.Or(Gravity.BOTTOM, Gravity.CENTER));
            changefontbylabelsize._setlabelfontsize(ba, antonymTitle, 16);
            _lab_motazad.Initialize(ba, "");
            _scrollview.getPanel().AddView(_lab_motazad.getObject(), Common.PerXToCurrent(3.0F, ba),
                    antonymTitle.getHeight() + antonymTitle.getTop() + Common.DipToCurrent(3),
                    Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(70));
            _lab_motazad.setText(BA.ObjectToCharSequence(antonymsBuilder.getObject()));
            antonymsBuilder.EnableClickEvents(_lab_motazad.getObject());
            _lab_motazad.setTypeface(main._wordfont.getObject());
            _lab_motazad.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
            _lab_motazad.setTextSize(15.0F);
            _lab_motazad.setTextColor(Colors.Black);
            _lab_motazad.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(0), Common.DipToCurrent(0),
                    Common.DipToCurrent(0)});
            StringUtils antonymUtils = new StringUtils();
            _lab_motazad.setHeight(antonymUtils.MeasureMultilineTextHeight(_lab_motazad.getObject(),
                    BA.ObjectToCharSequence(_lab_motazad.getText())));
            antonymSeparator = new LabelWrapper();
            antonymSeparator.Initialize(ba, "");
            _scrollview.getPanel().AddView(antonymSeparator.getObject(), Common.PerXToCurrent(15.0F, ba),
                    _lab_motazad.getTop() + _lab_motazad.getHeight() + Common.DipToCurrent(8),
                    Common.PerXToCurrent(70.0F, ba), Common.DipToCurrent(1));
            antonymSeparator.setColor((int) Double.parseDouble(menu._w_rang));
            nextTop = antonymSeparator.getHeight() + antonymSeparator.getTop();
        } else {
            antonymSeparator = null;
        }
        // The description is the last section; when present, its label sets the panel height.
        if (!description.equals("")) {
            LabelWrapper descriptionTitle = new LabelWrapper();
            descriptionTitle.Initialize(ba, "");
            _scrollview.getPanel().AddView(descriptionTitle.getObject(), Common.PerXToCurrent(80.0F, ba),
                    (int) (nextTop + Common.DipToCurrent(8)),
                    Common.PerXToCurrent(14.0F, ba), Common.DipToCurrent(35));
            descriptionTitle.setText(BA.ObjectToCharSequence("\u062a\u0648\u0636\u06cc\u062d\u0627\u062a :"));
            descriptionTitle.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            descriptionTitle.setTextColor((int) Double.parseDouble(menu._w_rang));
            descriptionTitle.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
            changefontbylabelsize._setlabelfontsize(ba, descriptionTitle, 15);
            _lab_toz.Initialize(ba, "");
            _scrollview.getPanel().AddView(_lab_toz.getObject(), Common.PerXToCurrent(3.0F, ba),
                    descriptionTitle.getHeight() + descriptionTitle.getTop(), Common.PerXToCurrent(90.0F, ba),
                    Common.DipToCurrent(70));
            _lab_toz.setText(BA.ObjectToCharSequence(description));
            _lab_toz.setTypeface(main._appfont.getObject());
            _lab_toz.setGravity(Bit.Or(Gravity.RIGHT, Gravity.TOP));
            _lab_toz.setTextSize(16.0F);
            _lab_toz.setTextColor(Colors.Black);
            StringUtils descriptionUtils = new StringUtils();
            _lab_toz.setHeight(descriptionUtils.MeasureMultilineTextHeight(_lab_toz.getObject(),
                    BA.ObjectToCharSequence(_lab_toz.getText())));
            LabelWrapper descriptionSeparator = new LabelWrapper();
            descriptionSeparator.Initialize(ba, "");
            int tozBottom = _lab_toz.getTop() + _lab_toz.getHeight();
            _scrollview.getPanel().AddView(descriptionSeparator.getObject(), Common.PerXToCurrent(15.0F, ba),
                    Common.DipToCurrent(8) + tozBottom, Common.PerXToCurrent(70.0F, ba), Common.DipToCurrent(1));
            descriptionSeparator.setColor((int) Double.parseDouble(menu._w_rang));
            // The panel ends 10 dip below the description text, so the separator 8 dip below, 1
            // dip tall, still fits inside.
            _scrollview.getPanel().setHeight(_lab_toz.getTop() + _lab_toz.getHeight() + Common.DipToCurrent(10));
        } else {
            // Without a description, the panel ends 10 dip below the last separator, which
            // replaces the initial 10000 dip height.
            _scrollview.getPanel().setHeight((int) (nextTop + Common.DipToCurrent(10)));
        }
        return "";
    }

    // Maps the ASCII phonetic notation to IPA characters.
    public String _tophonetic(String s) throws Exception {
        // Replacements run left to right over the whole string. Each one outputs a non-ASCII
        // character, so no later step rewrites an earlier result, and lowercase letters pass
        // through unchanged.
        return s.replace("Q", "\u0252").replace("W", "\u028d").replace("E", "\u025b").replace("R", "\u0281")
                .replace("T", "\u03b8").replace("Y", "\u028f").replace("U", "\u028a").replace("I", "\u026a")
                .replace("O", "\u0254").replace("P", "\u028b").replace("A", "\u0251").replace("S", "\u0283")
                .replace("D", "\u00f0").replace("F", "\u0271").replace("G", "\u0263").replace("H", "\u0265")
                .replace("J", "\u0272").replace("K", "\u026c").replace("L", "\u028e").replace("Z", "\u0292")
                .replace("X", "\u03c7").replace("C", "\u00e7").replace("V", "\u028c").replace("B", "\u03b2")
                .replace("N", "\u014b").replace("M", "\u026f").replace("{", "\u00e6").replace("}", "\u0289")
                .replace("'", "\u02b2").replace(":", "\u02d0").replace("\"", "\u02c8").replace("<", "\u0306")
                .replace(">", "\u2192").replace("?", "\u0294").replace("@", "\u0259").replace("%", "\u0329")
                .replace("^", "\u032f").replace("&", "\u0276").replace("_", "\u035c").replace("=", "\u0329")
                .replace("1", "\u0268").replace("2", "\u00f8").replace("3", "\u025c").replace("4", "\u027e")
                .replace("5", "\u026b").replace("6", "\u0250").replace("7", "\u0264").replace("8", "\u0275")
                .replace("9", "\u0153").replace("0", "\u0325").replace("`", "\u0330").replace("~", "\u0303");
    }

    // Appends up to 20 clickable words separated by " ,", closing with PopAll after the last one.
    public String _appendwordlinks(CSBuilder builder, String[] words, int count) throws Exception {
        // done becomes 1 once the last word has been appended with PopAll, and every later step is
        // skipped.
        int done = 0;
        // Example: with 3 words, the result is "big ,large ,huge", with PopAll after "huge". With
        // 1 word only that word is appended before PopAll.
        if (count == 1) {
            builder.Initialize().Append(BA.ObjectToCharSequence(_makewordlink(words[0]).getObject())).PopAll();
            done = 1;
        } else {
            builder.Initialize().Append(BA.ObjectToCharSequence(_makewordlink(words[0]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        // Each step handles one index in the same way: the final word gets PopAll, and any earlier
        // word is followed by " ,".
        if (count == 2) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[1]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[1]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 3) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[2]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[2]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 4) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[3]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[3]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 5) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[4]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[4]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 6) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[5]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[5]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 7) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[6]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[6]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 8) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[7]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[7]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 9) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[8]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[8]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 10) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[9]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[9]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 11) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[10]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[10]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 12) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[11]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[11]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 13) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[12]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[12]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 14) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[13]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[13]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 15) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[14]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[14]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 16) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[15]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[15]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 17) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[16]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[16]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 18) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[17]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[17]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        if (count == 19) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[18]).getObject())).PopAll();
            done = 1;
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[18]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        // The last step reads index 19. With more than 20 words, words 0 to 19 are each followed
        // by " ," and the rest do not appear.
        if (count == 20) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[19]).getObject())).PopAll();
        } else if (done != 1) {
            builder.Append(BA.ObjectToCharSequence(_makewordlink(words[19]).getObject()))
                    .Append(BA.ObjectToCharSequence(" ,"));
        }
        return "";
    }

    /**
     * Sets the label's width to the measured width of its current text in the given font and size.
     * The width covers one line only, with no padding added.
     */
    public String _width_lab(LabelWrapper label, TypefaceWrapper font, float size) throws Exception {
        _measurecanvas = new CanvasWrapper();
        _measurecanvas.Initialize(_scrollview.getObject());
        label.setWidth((int) _measurecanvas.MeasureStringWidth(label.getText(), font.getObject(), size));
        return "";
    }

    /**
     * Click on a synonym or antonym link. It passes the word to diction through _s1_ser_cs with
     * _int_ser_cs set to 1, then calls diction's pan_nav1_Click.
     */
    public String _word_click(Object word) throws Exception {
        Common.LogImpl("323396354", "You have clicked on word: " + Common.SmartStringFormatter("", word), 0);
        diction._int_ser_cs = 1;
        diction._s1_ser_cs = BA.ObjectToString(word);
        Common.CallSubNew(ba, diction.getObject(), "pan_nav1_Click");
        return "";
    }

    /**
     * Handles subs called by name on this instance: only DICTION_ASLI and PUPLA, the two queued
     * with CallSubDelayed in this class. Any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "DICTION_ASLI")) {
            return _diction_asli();
        }
        if (BA.fastSubCompare(sub, "PUPLA")) {
            return _pupla();
        }
        return BA.SubDelegator.SubNotFound;
    }
}
