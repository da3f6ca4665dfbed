/*
 * Runs a dictionary screen inside a fragment: a searchable word list read from a downloaded SQLite
 * database, a purchase card when the dictionary is not yet open to the user, and a two-column grid
 * of link labels along the bottom. _initialize must run first, because it builds the BA context
 * and the fragment whose view-creation event starts everything in _amir581_oncreateview. From
 * there control either goes straight to _loadvocabulary, when a marker file shows the database is
 * present, or follows the server chain _send_dar, _amir_onnext, _choosedictionaryflow. That chain
 * ends either in _showpricegrid and the buy request, or in _send_dar_dic_asli,
 * _amir_dic_asli_onnext and possibly _down_diction_asli. Replies arrive as events named by the
 * string given to each request and are handled by the matching _onnext, _onerror or _onsucess
 * method, while files in the internal directory carry state between runs: the marker, the saved
 * download id, the database location and the cached link lists.
 */
package com.garbelio.zaban_targhi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.HashMap;

/**
 * Implementing SubDelegator lets the CallSubDelayed calls made by name in this class reach callSub
 * at the end.
 */
public class dicasli_frag extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

    /**
     * Static, so it is shared by every instance: the first instance to initialize fills it with
     * the class's sub lookup table, and later instances pass it to their BA instead of scanning
     * the class again.
     */
    private static HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA context is built only once per instance, so a repeated call skips construction but
     * still reruns the globals step below, which puts every field back to its starting object.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.garbelio.zaban_targhi.dicasli_frag");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }

        }
        // In shell mode _class_globals is invoked directly by reflection; otherwise it is raised
        // as the "class_globals" event. Either way the fields get their initial objects before any
        // other method here touches them.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", dicasli_frag.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public com.sylavio.fragments.Amir_Fragment _fragment = null;
/**
 * The four endpoint fields are filled by _class_globals and used by _send_dar_tablighat,
 * _send_dar_dic_asli, _send_dar and _p2_confirmclick1 respectively.
 */
public String _url_tablighat_dic = "";
public String _url_dic_asli = "";
public String _url_part = "";
public String _url_first_buy = "";
/**
 * Holds the tag of the last tapped word card, the same text that is written to the
 * "zaban_taraghi_dics_id" file before control passes to diction.
 */
public String _s_id = "";
/**
 * Used only for the database download; _down_diction_asli replaces _retrofitrequestdown with the
 * running request so that _amir581_onpause can check and cancel it.
 */
public sylavio.retrofit.Retrofit _retrofitdown = null;
public sylavio.retrofit.Amir_RetrofitRequest _retrofitrequestdown = null;
/**
 * _retrofit_add carries every JSON post and get in this class; _manager_add is taken from it in
 * _amir581_oncreateview so _amir581_onpause can cancel all its pending calls at once.
 */
public sylavio.retrofit.Retrofit _retrofit_add = null;
public sylavio.retrofit.Amir_RetrofitManager _manager_add = null;
public sylavio.retrofit.Builder _builder_add = null;
/**
 * Spinner shown while the status or link request runs; the status, link and id error handlers and
 * the status and link reply handlers fade it out over 1000 ms.
 */
public de.donmanfred.MaterialCircleProgressWrapper _ref_view = null;
public anywheresoftware.b4a.objects.collections.List _list_img_baner = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _ed_search = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_search = null;
public com.sylavio.rv.Amir_RecyclerView _rv = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * Filled from the database by _loadvocabulary; it is the full list that _viewmodels is reset to or
 * filtered from.
 */
public anywheresoftware.b4a.objects.collections.List _list_vocabulary = null;
/**
 * Receives both the download ids appended by _amir_dic_asli_onnext and the row ids appended by
 * _loadvocabulary; _amir_dic_asli_onnext reads index 0 right after its own loop.
 */
public anywheresoftware.b4a.objects.collections.List _list_id = null;
public anywheresoftware.b4a.objects.collections.List _list_meaning = null;
/**
 * _list_matn, _list_id_click, _list_name and _list_text are parallel: index i of each belongs to
 * the link label tagged i by _lab_tab.
 */
public anywheresoftware.b4a.objects.collections.List _list_matn = null;
public anywheresoftware.b4a.objects.collections.List _list_id_click = null;
public anywheresoftware.b4a.objects.collections.List _list_name = null;
public anywheresoftware.b4a.objects.collections.List _list_text = null;
/**
 * The four lists ending in 1 hold the same fields read back from the cached files, and
 * _lab_payin1_click indexes them by label tag.
 */
public anywheresoftware.b4a.objects.collections.List _list_matn1 = null;
public anywheresoftware.b4a.objects.collections.List _list_id_click1 = null;
public anywheresoftware.b4a.objects.collections.List _list_name1 = null;
public anywheresoftware.b4a.objects.collections.List _list_text1 = null;
/**
 * _pan_payin holds the link grid; _lab_payin is re-created for every label, so it refers only to
 * the label added last, and the click handlers find the tapped one through Sender.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pan_payin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_payin = null;
/**
 * Next free cell of the link grid, shared and advanced by both _lab_tab and _lab_tab1.
 */
public float _left = 0f;
public float _top = 0f;
/**
 * First entry of the id reply: _id_download_asli is compared with the saved id and written after a
 * download, and _db_dic_asli is the download path handed to Retrofit.
 */
public int _id_download_asli = 0;
public String _db_dic_asli = "";
public anywheresoftware.b4a.objects.collections.List _list_db = null;
/**
 * Opened once by _loadvocabulary and left open for later calls; the cursor _c is closed as soon as
 * the rows are copied.
 */
public anywheresoftware.b4a.sql.SQL _sql = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
public hossein.wrapper.b4a.SweetAlertDialogWrapper _alertdialog = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
/**
 * Six parallel purchase lists filled by _amir_onnext, one entry per "Book" element; only index 0
 * is read, by _choosedictionaryflow, _showpricegrid and _p2_confirmclick1.
 */
public anywheresoftware.b4a.objects.collections.List _list_buy = null;
public anywheresoftware.b4a.objects.collections.List _list_price = null;
public anywheresoftware.b4a.objects.collections.List _list_takhfif = null;
public anywheresoftware.b4a.objects.collections.List _list_bakhsh = null;
public anywheresoftware.b4a.objects.collections.List _list_part = null;
public anywheresoftware.b4a.objects.collections.List _list_expiration = null;
public anywheresoftware.b4a.objects.collections.List _list_exp_off_on = null;
public anywheresoftware.b4a.objects.collections.List _list_exp_day = null;
/**
 * The purchase card: built by _showpricegrid, hidden until then, and a tap on it starts the buy
 * request.
 */
public anywheresoftware.b4a.objects.PanelWrapper _p_grid_asli11 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_tar1 = null;
/**
 * The root panel given to _amir581_oncreateview; _loadvocabulary adds the word list to it, so it
 * must be set before the list is loaded.
 */
public anywheresoftware.b4a.objects.PanelWrapper _parent_activity = null;
/**
 * The entries the list currently shows; _rv_getitemcount reports its size and _rv_onbindviewholder
 * reads it by position.
 */
public anywheresoftware.b4a.objects.collections.List _viewmodels = null;
public com.garbelio.zaban_targhi.main _main = null;
public com.garbelio.zaban_targhi.sabtnam _sabtnam = null;
public com.garbelio.zaban_targhi.forget _forget = null;
public com.garbelio.zaban_targhi.player_offline _player_offline = null;
public com.garbelio.zaban_targhi.adress_map _adress_map = null;
public com.garbelio.zaban_targhi.app_security _app_security = null;
public com.garbelio.zaban_targhi.changefontbylabelsize _changefontbylabelsize = null;
public com.garbelio.zaban_targhi.clasha _clasha = null;
public com.garbelio.zaban_targhi.diction _diction = null;
public com.garbelio.zaban_targhi.diction_word _diction_word = null;
public com.garbelio.zaban_targhi.ertebat _ertebat = null;
public com.garbelio.zaban_targhi.firebasemessaging _firebasemessaging = null;
public com.garbelio.zaban_targhi.func _func = null;
public com.garbelio.zaban_targhi.kif_pool _kif_pool = null;
public com.garbelio.zaban_targhi.kif_pool_show _kif_pool_show = null;
public com.garbelio.zaban_targhi.media _media = null;
public com.garbelio.zaban_targhi.menu _menu = null;
public com.garbelio.zaban_targhi.moarefi _moarefi = null;
public com.garbelio.zaban_targhi.notific _notific = null;
public com.garbelio.zaban_targhi.pakhsh _pakhsh = null;
public com.garbelio.zaban_targhi.profile _profile = null;
public com.garbelio.zaban_targhi.savabegh _savabegh = null;
public com.garbelio.zaban_targhi.shartasli _shartasli = null;
public com.garbelio.zaban_targhi.starter _starter = null;
public com.garbelio.zaban_targhi.tanzimat _tanzimat = null;
public com.garbelio.zaban_targhi.toastshow _toastshow = null;
public com.garbelio.zaban_targhi.zir_magmoe _zir_magmoe = null;
public com.garbelio.zaban_targhi.zir_magmoe1 _zir_magmoe1 = null;

/**
 * Hides the keyboard on any touch; the action and coordinates are not used.
 */
public String _activity_touch(int _action,float _x,float _y) throws Exception{
_ime.HideKeyboard(ba);
return "";
}
/**
 * Failure of the dictionary id request: logs message and code, shows a toast and fades the
 * spinner. The search box stays disabled, because only the success path enables it.
 */
public String  _amir_dic_asli_onerror(String _errormessage,int _errorcode) throws Exception{
__c.LogImpl("315400962",_errormessage,0);
__c.LogImpl("315400963",BA.NumberToString(_errorcode),0);
toastshow._showtoastbottom(ba,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",__c.False);
_ref_view.SetVisibleAnimated((int) (1000),__c.False);
return "";
}
/**
 * Expects a JSON object whose "Suceess" value reads "true" as text and whose "Book" array holds
 * objects with "db_dic" and "id_download". Only element 0 is used after the loop. Any exception,
 * including an empty "Book" when index 0 is read or an unparsable saved id, ends in the catch,
 * which logs it and leaves the search box disabled.
 */
public String  _amir_dic_asli_onnext(sylavio.retrofit.Amir_ResponseBody _body) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _db_dic = "";
String _id_download = "";
__c.LogImpl("315335428",_body.getString(),0);
try {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_body.getString());
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2 = _json.NextObject();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map2.Get((Object)("Book"))));
// BA.ObjectToString(True) gives "true", so a JSON boolean true and the string "true" both pass
// this test.
if (BA.ObjectToString(_map2.Get((Object)("Suceess"))).equals(BA.ObjectToString(__c.True))) { 
_map = new anywheresoftware.b4a.objects.collections.Map();
{
final int step48 = 1;
final int limit48 = (int) (_list1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit48 ;_i = _i + step48 ) {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get(_i)));
_db_dic = BA.ObjectToString(_map.Get((Object)("db_dic")));
_id_download = BA.ObjectToString(_map.Get((Object)("id_download")));
_list_db.Add((Object)(_db_dic));
_list_id.Add((Object)(_id_download));
 }
};
// Example: a first element of {"db_dic": "zaban/x.db", "id_download": "7"} sets the download path
// to that text and the id to 7.
_db_dic_asli = BA.ObjectToString(_list_db.Get((int) (0)));
_id_download_asli = (int)(BA.ObjectToNumber(_list_id.Get((int) (0))));
// The stored id decides the path. With no id file, the user is asked before downloading. With a
// stored id lower than the server's, the database is downloaded again. Otherwise the existing
// database is marked present and loaded.
if (__c.File.Exists(__c.File.getDirInternal(),"id_download_dic.stg")==__c.False) { 
__c.CallSubDelayed(ba,this,"diction_asli");
 }else {
// The saved text is parsed as a double before the comparison: a saved "3" against server id 4
// downloads again, while a saved "4" or "5" loads the existing database.
if ((double)(Double.parseDouble(__c.File.ReadString(__c.File.getDirInternal(),"id_download_dic.stg")))<_id_download_asli) { 
_down_diction_asli();
 }else {
// Writing the marker makes the next view creation load the list directly without asking the
// server.
__c.File.WriteString(__c.File.getDirInternal(),"zaban_taraghi_modiclh","modiclh");
// _loadvocabulary needs the location list "zaban_taraghi_dics_pn", which this path does not write;
// it relies on _amirdown_onsucess having written it after an earlier download.
_loadvocabulary();
// The id is saved only once its database is here: _amirdown_onsucess saves it after a download,
// so a refused, failed or interrupted download is offered again on the next fetch.
__c.File.WriteString(__c.File.getDirInternal(),"id_download_dic.stg",BA.NumberToString(_id_download_asli));
 };
 };
// Reached on all three paths, so the search box is enabled even while the prompt or download is
// still pending; _ed_search_textchanged returns early until the adapter exists.
_ed_search.setEnabled(__c.True);
_lab_search.setEnabled(__c.True);
// A delayed call runs after the current event finishes and reaches _showkeyboard through callSub.
if (diction._int_ime==1) { 
__c.CallSubDelayed(ba,this,"ShowKeyboard");
 };
// When the adapter already exists, setting the text raises _ed_search_textchanged, which filters
// the list by the trimmed text from diction.
if (diction._int_ser_cs==1) { 
_ed_search.setText(BA.ObjectToCharSequence(diction._s1_ser_cs.trim()));
 };
 };
 } 
       catch (Exception e41) {
			ba.setLastException(e41);Common.LogImpl("315335500",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Failure of the link request: logs, shows a toast and fades the spinner; nothing is cached, so
 * the next view creation asks again.
 */
public String  _amir_dic_tablighat_onerror(String _errormessage,int _errorcode) throws Exception{
__c.LogImpl("314417922",_errormessage,0);
__c.LogImpl("314417923",BA.NumberToString(_errorcode),0);
toastshow._showtoastbottom(ba,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",__c.False);
_ref_view.SetVisibleAnimated((int) (1000),__c.False);
return "";
}
/**
 * The spinner is faded before parsing, so it goes away even if the reply cannot be parsed.
 */
public String  _amir_dic_tablighat_onnext(sylavio.retrofit.Amir_ResponseBody _body) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _matn_c = "";
String _id_click_c = "";
String _txt_name = "";
String _txt_text = "";
_ref_view.SetVisibleAnimated((int) (1000),__c.False);
__c.LogImpl("314352390",_body.getString(),0);
try {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_body.getString());
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2 = _json.NextObject();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map2.Get((Object)("Book"))));
// On a true flag each "Book" element adds one label; on a false flag only a toast is shown and
// nothing is cached.
if (BA.ObjectToString(_map2.Get((Object)("Suceess"))).equals(BA.ObjectToString(__c.True))) { 
_map = new anywheresoftware.b4a.objects.collections.Map();
{
final int step42 = 1;
final int limit42 = (int) (_list1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit42 ;_i = _i + step42 ) {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get(_i)));
_matn_c = BA.ObjectToString(_map.Get((Object)("matn")));
_id_click_c = BA.ObjectToString(_map.Get((Object)("id_click")));
_txt_name = BA.ObjectToString(_map.Get((Object)("Name")));
_txt_text = BA.ObjectToString(_map.Get((Object)("Text")));
_list_matn.Add((Object)(_matn_c));
_list_name.Add((Object)(_txt_name));
_list_id_click.Add((Object)(_id_click_c));
_list_text.Add((Object)(_txt_text));
// Called after the four appends, so _list_matn.Get(_i) reads the entry just added; this matches
// because _amir581_oncreateview starts the lists empty.
_lab_tab(_i);
 }
};
// Caching the four lists makes _amir581_oncreateview rebuild the grid from these files next time
// instead of requesting it; _p2_confirmclick1 deletes them to force a new fetch.
__c.File.WriteList(__c.File.getDirInternal(),"zaban_taraghi_tabligh_matn",_list_matn);
__c.File.WriteList(__c.File.getDirInternal(),"zaban_taraghi_tabligh_name",_list_name);
__c.File.WriteList(__c.File.getDirInternal(),"zaban_taraghi_tabligh_id_click",_list_id_click);
__c.File.WriteList(__c.File.getDirInternal(),"zaban_taraghi_tabligh_Text",_list_text);
 }else {
toastshow._showtoastbottom(ba,"\u0646\u062a\u06cc\u062c\u0647\u200c\u0627\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f",__c.False);
 };
 } 
       catch (Exception e31) {
			ba.setLastException(e31);Common.LogImpl("314352433",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Failure of the buy request: logs, shows a toast and closes the progress dialog opened by
 * _p2_confirmclick1.
 */
public String  _amir_first_buy_onerror(String _errormessage,int _errorcode) throws Exception{
__c.LogImpl("315138818",_errormessage,0);
__c.LogImpl("315138819",BA.NumberToString(_errorcode),0);
toastshow._showtoastbottom(ba,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",__c.False);
__c.ProgressDialogHide();
return "";
}
/**
 * The progress dialog is closed first, so it goes away whatever the reply holds; on success the
 * "token" value is passed to _factor_buy.
 */
public String  _amir_first_buy_onnext(sylavio.retrofit.Amir_ResponseBody _body) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _xsuccess = "";
String _auth = "";
__c.ProgressDialogHide();
try {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_body.getString());
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = _json.NextObject();
_xsuccess = BA.ObjectToString(_map.Get((Object)("Suceess")));
_auth = BA.ObjectToString(_map.Get((Object)("token")));
if ((_xsuccess).equals(BA.ObjectToString(__c.True))) { 
_factor_buy(_auth);
 }else {
toastshow._showtoastbottom(ba,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u062f\u0631\u06af\u0627\u0647.\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f.",__c.False);
__c.ProgressDialogHide();
 };
 } 
       catch (Exception e19) {
			ba.setLastException(e19);Common.LogImpl("315073308",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _amir_onerror(String _errormessage,int _errorcode) throws Exception{
__c.LogImpl("314221314",_errormessage,0);
__c.LogImpl("314221315",BA.NumberToString(_errorcode),0);
toastshow._showtoastbottom(ba,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",__c.False);
_ref_view.SetVisibleAnimated((int) (1000),__c.False);
return "";
}
/**
 * Purchase-status reply: each "Book" element appends one value to each of six parallel lists, read
 * from "takhfif", "Price", "Buy", "date_to_end_day", "exp_off_on" and "expiration".
 */
public String  _amir_onnext(sylavio.retrofit.Amir_ResponseBody _body) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
int _k = 0;
String _takhfif_c = "";
String _price_c = "";
String _buy_c = "";
String _date_to_end_day_c = "";
String _exp_off_on_c = "";
String _expiration_c = "";
__c.LogImpl("314155778",_body.getString(),0);
try {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_body.getString());
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2 = _json.NextObject();
if (BA.ObjectToString(_map2.Get((Object)("Suceess"))).equals(BA.ObjectToString(__c.True))) { 
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map2.Get((Object)("Book"))));
_map = new anywheresoftware.b4a.objects.collections.Map();
{
final int step29 = 1;
final int limit29 = (int) (_list1.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit29 ;_k = _k + step29 ) {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get(_k)));
_takhfif_c = BA.ObjectToString(_map.Get((Object)("takhfif")));
_price_c = BA.ObjectToString(_map.Get((Object)("Price")));
_buy_c = BA.ObjectToString(_map.Get((Object)("Buy")));
_date_to_end_day_c = BA.ObjectToString(_map.Get((Object)("date_to_end_day")));
_exp_off_on_c = BA.ObjectToString(_map.Get((Object)("exp_off_on")));
_expiration_c = BA.ObjectToString(_map.Get((Object)("expiration")));
_list_buy.Add((Object)(_buy_c));
_list_price.Add((Object)(_price_c));
_list_takhfif.Add((Object)(_takhfif_c));
_list_expiration.Add((Object)(_expiration_c));
_list_exp_off_on.Add((Object)(_exp_off_on_c));
_list_exp_day.Add((Object)(_date_to_end_day_c));
 }
};
// Called inside the try, so an empty "Book", which makes its index 0 reads throw, ends in the
// catch, which logs it and fades the spinner.
_choosedictionaryflow();
 };
// Faded both on success and on a false flag; the catch repeats it for exceptions.
_ref_view.SetVisibleAnimated((int) (1000),__c.False);
 } 
       catch (Exception e20) {
			ba.setLastException(e20);Common.LogImpl("314155832",BA.ObjectToString(__c.LastException(ba)),0);
_ref_view.SetVisibleAnimated((int) (1000),__c.False);
 };
return "";
}
/**
 * Builds the whole screen each time the fragment creates its view. The root keeps full width and a
 * height of 100%y minus 56 and 110 dip: on a 800 px screen at density 1 that gives 634 px.
 */
public String  _amir581_oncreateview(anywheresoftware.b4a.objects.PanelWrapper _root) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _rectdrawable1 = null;
int _renk1 = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _rectdrawable11 = null;
int _k = 0;
_parent_activity = _root;
_root.setTop((int) (0));
_root.setWidth(__c.PerXToCurrent((float) (100),ba));
_root.setHeight((int) (__c.PerYToCurrent((float) (100),ba)-__c.DipToCurrent((int) (56))-__c.DipToCurrent((int) (110))));
_root.setColor(__c.Colors.RGB((int) (248),(int) (248),(int) (248)));
// The "ime1" prefix routes the keyboard action of any view registered below to _ime1_handleaction.
_ime.Initialize("ime1");
// Every list is re-created empty, so appends from an earlier creation do not mix with the new
// data.
_list_vocabulary.Initialize();
_list_id.Initialize();
_list_meaning.Initialize();
_list_matn.Initialize();
_list_id_click.Initialize();
_list_name.Initialize();
_list_text.Initialize();
_list_matn1.Initialize();
_list_id_click1.Initialize();
_list_name1.Initialize();
_list_text1.Initialize();
_list_img_baner.Initialize();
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
_ed_search.Initialize(ba,"ed_search");
// Placed at 5%x, 2 dip from the top, 90%x wide and 5%y high; _loadvocabulary puts the word list
// right under its bottom edge.
_root.AddView((android.view.View)(_ed_search.getObject()),__c.PerXToCurrent((float) (5),ba),__c.DipToCurrent((int) (2)),__c.PerXToCurrent((float) (90),ba),__c.PerYToCurrent((float) (5),ba));
_ed_search.setTypeface(__c.Typeface.CreateNew(__c.Typeface.CreateNew(main._wordfont.getObject(),__c.Typeface.STYLE_BOLD),__c.Typeface.STYLE_BOLD));
_ed_search.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER));
changefontbylabelsize._setlabelfontsize(ba,(anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_ed_search.getObject())),(int) (11));
_ed_search.setHint("Search");
_ed_search.setHintColor(__c.Colors.White);
_ed_search.setPadding(new int[]{__c.DipToCurrent((int) (10)),(int) (0),__c.PerYToCurrent((float) (3),ba),(int) (0)});
_ed_search.setWrap(__c.False);
_ed_search.setSingleLine(__c.True);
_ed_search.setForceDoneButton(__c.False);
_ed_search.setTextColor(__c.Colors.White);
_rectdrawable1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// menu._w_rang holds the theme colour as text; it is parsed as a number and used as fill colour,
// and the 500 dip corner radius gives the box round ends.
_renk1 = (int) (Double.parseDouble(menu._w_rang));
_rectdrawable1.Initialize2(_renk1,__c.DipToCurrent((int) (500)),__c.DipToCurrent((int) (0)),__c.Colors.White);
_ed_search.setBackground((_rectdrawable1.getObject()));
_ime.AddHandleActionEvent(_ed_search.getObject(),ba);
_ed_search.setTextSize((float) (14));
// The option value goes straight to the edit text's setImeOptions through reflection in
// _setimeoption.
_setimeoption(_ed_search.getObject(),(int) (3));
_lab_search.Initialize(ba,"lab_search");
// Left is 95%x minus 5 dip minus its own 3%y width, so its right edge sits 5 dip inside the search
// box's right edge; top 1%y plus 2 dip centres the 3%y icon in the 5%y box.
_root.AddView((android.view.View)(_lab_search.getObject()),(int) (__c.PerXToCurrent((float) (95),ba)-__c.DipToCurrent((int) (5))-__c.PerYToCurrent((float) (3),ba)),(int) (__c.PerYToCurrent((float) (1),ba)+__c.DipToCurrent((int) (2))),__c.PerYToCurrent((float) (3),ba),__c.PerYToCurrent((float) (3),ba));
_lab_search.setTypeface(__c.Typeface.getMATERIALICONS());
_lab_search.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe8b6))));
_lab_search.setTextColor(__c.Colors.White);
_lab_search.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
changefontbylabelsize._setlabelfontsize(ba,_lab_search,(int) (__c.PerYToCurrent((float) (2),ba)));
// Both stay disabled until data arrives; _amir_dic_asli_onnext and the marker branch below enable
// them.
_ed_search.setEnabled(__c.False);
_lab_search.setEnabled(__c.False);
_ref_view.Initialize(ba,"ref_view");
// 56 dip wide with left at 50%x minus 28 dip, which centres it horizontally.
_root.AddView((android.view.View)(_ref_view.getObject()),__c.PerXToCurrent((float) (50),ba)-__c.DipToCurrent((int) (28)),__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (56)),__c.DipToCurrent((int) (56)));
_ref_view.setColors(new int[]{(int) (-277246)});
_ref_view.setCircleBackgroundEnabled(__c.True);
_ref_view.setProgressStrokeWidth(__c.DipToCurrent((int) (2)));
_ref_view.setShowArrow(__c.True);
_ref_view.setArrowHeight(__c.DipToCurrent((int) (5)));
_ref_view.setArrowWidth(__c.DipToCurrent((int) (10)));
_ref_view.setVisible(__c.False);
_pan_payin.Initialize(ba,"");
// The ad panel is anchored to the root's bottom with a 5 dip gap. _loadvocabulary repeats these 133
// + 5 dip when it sizes the list.
_root.AddView((android.view.View)(_pan_payin.getObject()),__c.PerXToCurrent((float) (5),ba),(int) (_root.getHeight()-__c.DipToCurrent((int) (133))-__c.DipToCurrent((int) (5))),__c.PerXToCurrent((float) (90),ba),__c.DipToCurrent((int) (133)));
_rectdrawable11 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_rectdrawable11.Initialize(__c.Colors.White,__c.DipToCurrent((int) (10)));
_pan_payin.setBackground((_rectdrawable11.getObject()));
_pan_payin.setElevation((float) (__c.DipToCurrent((int) (3))));
// Base address for _retrofit_add; its posts and gets pass full URLs from the endpoint fields.
_builder_add.Initialize(ba).baseUrl("https://backend.example/").WithManager();
_retrofit_add.Initialize(ba,_builder_add);
_manager_add = _retrofit_add.getUtils().GetRetrofitManager(_retrofit_add);
_p_grid_asli11.Initialize(ba,"p_grid_asli11");
// Width 29%x with left 35.5%x centres the card horizontally (35.5 + 29 + 35.5 = 100); the top
// subtracts 19.75%y, half of the 39.5 used for its height, from the root's middle.
_root.AddView((android.view.View)(_p_grid_asli11.getObject()),__c.PerXToCurrent((float) (35.5),ba),(int) (_root.getHeight()/(double)2-__c.PerYToCurrent((float) (19.75),ba)),__c.PerXToCurrent((float) (29),ba),__c.PerXToCurrent((float) (39.5),ba));
_p_grid_asli11.setVisible(__c.False);
_p_tar1.Initialize(ba,"p_tar1");
_root.AddView((android.view.View)(_p_tar1.getObject()),(int) (0),(int) (0),(int) (0),_root.getHeight());
_p_tar1.setVisible(__c.False);
// Marker present: the list is loaded at once and no purchase-status request is made, so
// _choosedictionaryflow does not run on this path.
if (__c.File.Exists(__c.File.getDirInternal(),"zaban_taraghi_modiclh")) { 
_loadvocabulary();
__c.LogImpl("313828228",BA.NumberToString(diction._int_ime),0);
_ed_search.setEnabled(__c.True);
_lab_search.setEnabled(__c.True);
if (diction._int_ime==1) { 
__c.CallSubDelayed(ba,this,"ShowKeyboard");
 };
if (diction._int_ser_cs==1) { 
_ed_search.setText(BA.ObjectToCharSequence(diction._s1_ser_cs.trim()));
 };
 }else {
// Without the marker the spinner appears and the status request starts the chain that ends in
// _choosedictionaryflow.
_ref_view.setVisible(__c.True);
_send_dar();
 };
// Cached link lists present: the grid is rebuilt from the files through _lab_tab1 with no request;
// otherwise the links are fetched and _amir_dic_tablighat_onnext builds and caches them.
if (__c.File.Exists(__c.File.getDirInternal(),"zaban_taraghi_tabligh_matn")) { 
_list_matn1 = __c.File.ReadList(__c.File.getDirInternal(),"zaban_taraghi_tabligh_matn");
_list_name1 = __c.File.ReadList(__c.File.getDirInternal(),"zaban_taraghi_tabligh_name");
_list_id_click1 = __c.File.ReadList(__c.File.getDirInternal(),"zaban_taraghi_tabligh_id_click");
_list_text1 = __c.File.ReadList(__c.File.getDirInternal(),"zaban_taraghi_tabligh_Text");
{
final int step71 = 1;
final int limit71 = (int) (_list_matn1.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit71 ;_k = _k + step71 ) {
_lab_tab1(_k);
 }
};
 }else {
_ref_view.setVisible(__c.True);
_send_dar_tablighat();
 };
return "";
}
/**
 * Stops a running download and cancels every pending request made through _manager_add when the
 * fragment pauses.
 */
public String  _amir581_onpause() throws Exception{
if (_retrofitrequestdown.getIsRunning()) { 
_retrofitrequestdown.Unsubscribe();
 };
_manager_add.CancelAll(ba);
return "";
}
/**
 * Download failure: the saved id is removed so the next id reply counts as a first visit and
 * prompts again, then the dialog closes, a toast shows and the menu activity starts.
 */
public String  _amirdown_onerror(String _errormsg,int _errorcode) throws Exception{
__c.LogImpl("315859713","Logs : Error"+__c.CRLF+"Error Message : "+_errormsg+__c.CRLF+"Error Code : "+BA.NumberToString(_errorcode),0);
__c.File.Delete(__c.File.getDirInternal(),"id_download_dic.stg");
__c.ProgressDialogHide();
toastshow._showtoastbottom(ba,"\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f.",__c.False);
__c.StartActivity(ba,menu.getObject());
return "";
}
/**
 * Download success: the marker and the id are written, the database location is stored, and the
 * list is loaded.
 */
public String  _amirdown_onsucess(String _key,String _pathaddress,String _filename,long _filesize) throws Exception{
anywheresoftware.b4a.objects.collections.List _dic = null;
String _pathdownload = "";
__c.LogImpl("315794177","Logs : Sucess"+__c.CRLF+"Path Address : "+_pathaddress+__c.CRLF+"File Name : "+_filename+__c.CRLF+"File Size : "+BA.NumberToString(_filesize),0);
__c.File.WriteString(__c.File.getDirInternal(),"zaban_taraghi_modiclh","modiclh");
__c.File.WriteString(__c.File.getDirInternal(),"id_download_dic.stg",BA.NumberToString(_id_download_asli));
// String.replace removes each occurrence of "files"; for example
// "/data/user/0/com.garbelio.zaban_targhi/files" becomes
// "/data/user/0/com.garbelio.zaban_targhi/".
_pathdownload = __c.File.getDirInternal().replace("files","");
__c.ProgressDialogHide();
toastshow._showtoastbottom(ba,"\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f",__c.False);
__c.LogImpl("315794191",_pathdownload,0);
__c.LogImpl("315794192","files"+_filename,0);
_dic = new anywheresoftware.b4a.objects.collections.List();
_dic.Initialize();
_dic.Add((Object)(_pathdownload));
_dic.Add((Object)("files"+_filename));
// _loadvocabulary reads element 0 of this list as the SQL directory and element 1 as the file
// name.
__c.File.WriteList(__c.File.getDirInternal(),"zaban_taraghi_dics_pn",_dic);
_loadvocabulary();
return "";
}
/**
 * Creates every object field before use and sets the endpoint URLs; _initialize reaches it through
 * innerInitialize.
 */
public String  _class_globals() throws Exception{
_fragment = new com.sylavio.fragments.Amir_Fragment();
_url_tablighat_dic = "https://backend.example/zaban/get_tablighat.php";
_url_dic_asli = "https://backend.example/zaban/get_dic_id.php";
_url_part = "https://backend.example/zaban/Part.php";
_url_first_buy = "https://backend.example/zaban/add_req_buy.php";
_s_id = "";
_retrofitdown = new sylavio.retrofit.Retrofit();
_retrofitrequestdown = new sylavio.retrofit.Amir_RetrofitRequest();
_retrofit_add = new sylavio.retrofit.Retrofit();
_manager_add = new sylavio.retrofit.Amir_RetrofitManager();
_builder_add = new sylavio.retrofit.Builder();
_ref_view = new de.donmanfred.MaterialCircleProgressWrapper();
_list_img_baner = new anywheresoftware.b4a.objects.collections.List();
_ed_search = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_lab_search = new anywheresoftware.b4a.objects.LabelWrapper();
_rv = new com.sylavio.rv.Amir_RecyclerView();
_ime = new anywheresoftware.b4a.objects.IME();
_list_vocabulary = new anywheresoftware.b4a.objects.collections.List();
_list_id = new anywheresoftware.b4a.objects.collections.List();
_list_meaning = new anywheresoftware.b4a.objects.collections.List();
_list_matn = new anywheresoftware.b4a.objects.collections.List();
_list_id_click = new anywheresoftware.b4a.objects.collections.List();
_list_name = new anywheresoftware.b4a.objects.collections.List();
_list_text = new anywheresoftware.b4a.objects.collections.List();
_list_matn1 = new anywheresoftware.b4a.objects.collections.List();
_list_id_click1 = new anywheresoftware.b4a.objects.collections.List();
_list_name1 = new anywheresoftware.b4a.objects.collections.List();
_list_text1 = new anywheresoftware.b4a.objects.collections.List();
_pan_payin = new anywheresoftware.b4a.objects.PanelWrapper();
_lab_payin = new anywheresoftware.b4a.objects.LabelWrapper();
// First cell of the link grid: 2%x from the left, 7 dip from the top.
_left = __c.PerXToCurrent((float) (2),ba);
_top = __c.DipToCurrent((int) (7));
_id_download_asli = (int) (0);
_db_dic_asli = "";
_list_id = new anywheresoftware.b4a.objects.collections.List();
_list_db = new anywheresoftware.b4a.objects.collections.List();
_sql = new anywheresoftware.b4a.sql.SQL();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_alertdialog = new hossein.wrapper.b4a.SweetAlertDialogWrapper();
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
_list_buy = new anywheresoftware.b4a.objects.collections.List();
_list_price = new anywheresoftware.b4a.objects.collections.List();
_list_takhfif = new anywheresoftware.b4a.objects.collections.List();
_list_bakhsh = new anywheresoftware.b4a.objects.collections.List();
_list_part = new anywheresoftware.b4a.objects.collections.List();
_list_expiration = new anywheresoftware.b4a.objects.collections.List();
_list_exp_off_on = new anywheresoftware.b4a.objects.collections.List();
_list_exp_day = new anywheresoftware.b4a.objects.collections.List();
_p_grid_asli11 = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_p_tar1 = new anywheresoftware.b4a.objects.PanelWrapper();
_parent_activity = new anywheresoftware.b4a.objects.PanelWrapper();
_viewmodels = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Builds the purchase card from index 0 of the purchase lists, stacking rows by adding each row's
 * top to the row above: with sizes in %x, header 0 to 11, button 13 to 18, name 18.5 to 24.5,
 * price 25 to 31, discount 31.5 to 37.5 in a 39.5-high card.
 */
public String  _showpricegrid() throws Exception{
String _s_price = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _borderdrawable = null;
anywheresoftware.b4a.objects.LabelWrapper _backgroundpanel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _rectdrawable2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtakhfif = null;
anywheresoftware.b4a.objects.B4XViewWrapper _cp = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.LabelWrapper _buttonlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _courselabel = null;
anywheresoftware.b4a.objects.LabelWrapper _pricelabel = null;
anywheresoftware.b4a.objects.LabelWrapper _expirationlabel = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
anywheresoftware.b4a.objects.LabelWrapper _discountlabel = null;
String _discount = "";
anywheresoftware.b4a.objects.LabelWrapper _strike_line = null;
// Zero minimum integer digits and at most two decimals, with grouping: a price of "150000" shows
// as "150,000".
_s_price = __c.NumberFormat((double)(BA.ObjectToNumber(_list_price.Get((int) (0)))),(int) (0),(int) (2));
// p_tar1 is made visible together with the card; _choosedictionaryflow hides it again on the two
// paths that load the dictionary.
_p_tar1.setVisible(__c.True);
_p_grid_asli11.SetVisibleAnimated((int) (500),__c.True);
_borderdrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_borderdrawable.Initialize2(__c.Colors.White,(int) (0),(int) (1),__c.Colors.Gray);
_p_grid_asli11.setBackground((_borderdrawable.getObject()));
_backgroundpanel = new anywheresoftware.b4a.objects.LabelWrapper();
_backgroundpanel.Initialize(ba,"");
_p_grid_asli11.AddView((android.view.View)(_backgroundpanel.getObject()),__c.PerXToCurrent((float) (0),ba),(int) (0),__c.PerXToCurrent((float) (29),ba),__c.PerXToCurrent((float) (11),ba));
_rectdrawable2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_rectdrawable2.Initialize(__c.Colors.LightGray,(int) (0));
_backgroundpanel.setBackground((_rectdrawable2.getObject()));
// The eight radii are x and y pairs from the top-left corner clockwise, so the header gets 12 px
// rounded top corners and square bottom corners.
_setrounded((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_backgroundpanel.getObject())),(float) (12),(float) (12),(float) (12),(float) (12),(float) (0),(float) (0),(float) (0),(float) (0));
_imgtakhfif = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtakhfif.Initialize(ba,"");
_p_grid_asli11.AddView((android.view.View)(_imgtakhfif.getObject()),__c.PerXToCurrent((float) (0),ba),(int) (0),__c.PerXToCurrent((float) (29),ba),__c.PerXToCurrent((float) (5),ba));
// The discount image is shown only when the discount value is not "0"; the bitmap is loaded at the
// view's size, 29%x by 5%x.
if ((_list_takhfif.Get((int) (0))).equals((Object)("0")) == false) { 
_imgtakhfif.setVisible(__c.True);
_imgtakhfif.setGravity(__c.Gravity.FILL);
_cp = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_imgtakhfif.getObject()));
_bmp = _xui.LoadBitmapResize(__c.File.getDirAssets(),"takhfif.png",_imgtakhfif.getWidth(),_imgtakhfif.getHeight(),__c.False);
// A border width of 0 means the rounded clip covers the whole image, giving it the same 12 px
// corners as the header.
_cp.SetBitmap(_createroundedbitmap(_bmp,(float) (12),__c.DipToCurrent((int) (0)),(int) (-1316949)).getObject());
 }else {
_imgtakhfif.setVisible(__c.False);
 };
_buttonlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_buttonlabel.Initialize(ba,"lab_buy");
// The label's event name "lab_buy" routes its click to a sub of that name.
_p_grid_asli11.AddView((android.view.View)(_buttonlabel.getObject()),__c.PerXToCurrent((float) (5),ba),(int) (_backgroundpanel.getTop()+_backgroundpanel.getHeight()+__c.PerXToCurrent((float) (2),ba)),__c.PerXToCurrent((float) (19),ba),__c.PerXToCurrent((float) (5),ba));
_buttonlabel.setText(BA.ObjectToCharSequence("\u062e\u0631\u06cc\u062f \u06a9\u0631\u062f\u0646"));
_rectdrawable2.Initialize2((int) (-11742920),(int) (35),(int) (0),__c.Colors.Black);
_buttonlabel.setBackground((_rectdrawable2.getObject()));
_buttonlabel.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(ba,_buttonlabel,(int) (15));
_buttonlabel.setTextColor(__c.Colors.White);
_buttonlabel.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_courselabel = new anywheresoftware.b4a.objects.LabelWrapper();
_courselabel.Initialize(ba,"");
_p_grid_asli11.AddView((android.view.View)(_courselabel.getObject()),__c.PerXToCurrent((float) (1),ba),(int) (_buttonlabel.getTop()+_buttonlabel.getHeight()+__c.PerXToCurrent((float) (0.5),ba)),__c.PerXToCurrent((float) (27),ba),__c.PerXToCurrent((float) (6),ba));
_courselabel.setText(BA.ObjectToCharSequence("\u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc"));
_courselabel.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(ba,_courselabel,(int) (15));
_courselabel.setTextColor(__c.Colors.Black);
_courselabel.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.CENTER_VERTICAL));
_pricelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_pricelabel.Initialize(ba,"");
_p_grid_asli11.AddView((android.view.View)(_pricelabel.getObject()),__c.PerXToCurrent((float) (1),ba),(int) (_courselabel.getTop()+_courselabel.getHeight()+__c.PerXToCurrent((float) (0.5),ba)),__c.PerXToCurrent((float) (27),ba),__c.PerXToCurrent((float) (6),ba));
_pricelabel.setText(BA.ObjectToCharSequence(_s_price+" \u062a\u0648\u0645\u0627\u0646"));
_pricelabel.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(ba,_pricelabel,(int) (15));
_pricelabel.setTextColor(__c.Colors.Black);
_pricelabel.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.CENTER_VERTICAL));
_expirationlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_expirationlabel.Initialize(ba,"");
// Placed at 5%x from the card's top, inside the header band and just below the discount image.
_p_grid_asli11.AddView((android.view.View)(_expirationlabel.getObject()),__c.PerXToCurrent((float) (1),ba),__c.PerXToCurrent((float) (5),ba),__c.PerXToCurrent((float) (27),ba),__c.PerXToCurrent((float) (5),ba));
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
// Color2 colours the text between the {o} markers red, so only the number of days from the
// expiration entry, for example "30", stands out.
_rs.Initialize(BA.ObjectToCharSequence(" \u0627\u0634\u062a\u0631\u0627\u06a9 {o}"+BA.ObjectToString(_list_expiration.Get((int) (0)))+"{o} \u0631\u0648\u0632\u0647 "));
_expirationlabel.setText(BA.ObjectToCharSequence(_rs.Color2(__c.Colors.Red,"{o}").getObject()));
_expirationlabel.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(ba,_expirationlabel,(int) (15));
_expirationlabel.setTextColor(__c.Colors.Black);
_expirationlabel.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_discountlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_discountlabel.Initialize(ba,"");
_p_grid_asli11.AddView((android.view.View)(_discountlabel.getObject()),__c.PerXToCurrent((float) (1),ba),(int) (_pricelabel.getTop()+_pricelabel.getHeight()+__c.PerXToCurrent((float) (0.5),ba)),__c.PerXToCurrent((float) (27),ba),__c.PerXToCurrent((float) (6),ba));
_discount = BA.ObjectToString(_list_takhfif.Get((int) (0)));
_discountlabel.setVisible(__c.False);
// The discount text is formatted like the price; it stays hidden until the checks below decide.
_discountlabel.setText(BA.ObjectToCharSequence(__c.NumberFormat(Double.parseDouble(_discount),(int) (0),(int) (2))+" \u062a\u0648\u0645\u0627\u0646 "));
_discountlabel.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(ba,_discountlabel,(int) (15));
_discountlabel.setTextColor(__c.Colors.Black);
_discountlabel.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.CENTER_VERTICAL));
_strike_line = new anywheresoftware.b4a.objects.LabelWrapper();
_strike_line.Initialize(ba,"");
// Top is the name row's bottom plus 0.5%x and 3%x, which puts the 2 dip line through the middle of
// the 6%x-high price row.
_p_grid_asli11.AddView((android.view.View)(_strike_line.getObject()),__c.PerXToCurrent((float) (1),ba),(int) (_courselabel.getTop()+_courselabel.getHeight()+__c.PerXToCurrent((float) (0.5),ba)+__c.PerXToCurrent((float) (3),ba)),__c.PerXToCurrent((float) (27),ba),__c.DipToCurrent((int) (2)));
_strike_line.setColor(__c.Colors.LightGray);
_strike_line.setVisible(__c.False);
// A price of "0" shows neither line nor discount; otherwise both appear only when the discount is
// not "0".
if ((_list_price.Get((int) (0))).equals((Object)("0"))) { 
_strike_line.setVisible(__c.False);
_discountlabel.setVisible(__c.False);
 }else {
if ((_list_takhfif.Get((int) (0))).equals((Object)("0")) == false) { 
_strike_line.setVisible(__c.True);
_discountlabel.setVisible(__c.True);
 };
 };
return "";
}
/**
 * Draws the image onto a canvas of its own size: the rounded area is filled with the border
 * colour, then the image is drawn into a rectangle inset by the border width and clipped to a
 * rounded path.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _createroundedbitmap(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _image,float _radius,int _borderwidth,int _bordercolor) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas _canvas = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _path = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _rect = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _result = null;
_canvas = new anywheresoftware.b4a.objects.B4XCanvas();
_panel = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_image.getWidth()),(int) (_image.getHeight()));
_canvas.Initialize(_panel);
_path = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_path.InitializeRoundedRect(_canvas.getTargetRect(),_radius);
_canvas.ClipPath(_path);
// With border width 0, as _showpricegrid passes, the inset is zero and the image covers the whole
// fill, so the border colour shows only where the image is transparent.
_canvas.DrawRect(_canvas.getTargetRect(),_bordercolor,__c.True,(float) (_borderwidth));
_canvas.RemoveClip();
_rect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_rect.Initialize((float) (_borderwidth),(float) (_borderwidth),_canvas.getTargetRect().getWidth()-_borderwidth,_canvas.getTargetRect().getHeight()-_borderwidth);
// the image is clipped slightly tighter than the border so the border stays visible
_path.InitializeRoundedRect(_rect,(float) (_radius-_borderwidth*0.7));
_canvas.ClipPath(_path);
_canvas.DrawBitmap(_image.getObject(),_rect);
_canvas.RemoveClip();
_canvas.Invalidate();
// The bitmap is taken before Release, which frees the canvas and its panel.
_result = _canvas.CreateBitmap();
_canvas.Release();
return _result;
}
/**
 * Prompt shown when no download id is saved; its "ppp" event prefix routes the buttons to
 * _ppp_confirmclick and _ppp_cancleclick. It is reached through CallSubDelayed and callSub.
 */
public String  _diction_asli() throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icon = null;
_alertdialog.Initialize(ba,"ppp",(int) (4),_reflection.GetActivity(ba));
_icon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_icon.Initialize(__c.LoadBitmap(__c.File.getDirAssets(),"icon.png").getObject());
_icon.setGravity(__c.Gravity.FILL);
_alertdialog.CustomImage(_icon.getObject());
_alertdialog.TitleText("\u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0648\u0644\u06cc\u0647");
_alertdialog.ContentText("\u0644\u0637\u0641\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.");
_alertdialog.ConfirmText("\u062f\u0627\u0646\u0644\u0648\u062f \u0645\u06cc\u06a9\u0646\u0645");
_alertdialog.CancelText("\u0628\u0627\u0632\u06af\u0634\u062a");
_alertdialog.Show();
return "";
}
/**
 * Shows a progress dialog that the user cannot cancel, then downloads _db_dic_asli, relative to
 * the base address, into the internal directory as "tar.db"; the "Amirdown" key routes the result
 * to the _amirdown_ handlers.
 */
public String  _down_diction_asli() throws Exception{
sylavio.retrofit.DownloadOptions _options = null;
__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c\u0644\u0637\u0641\u0627 \u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f."),__c.False);
_retrofitdown.Initialize2(ba,"https://backend.example/");
_retrofitdown.SetDownloadOptions().Streaming(__c.True).Build();
_options = _retrofitdown.SetDownloadOptions().Streaming(__c.True);
_options.WithPath(__c.File.getDirInternal()).WithName("tar.db").Build();
_retrofitrequestdown = _retrofitdown.Download("Amirdown",_db_dic_asli);
return "";
}
/**
 * The icon follows only whether the box has text, not the focus value: with text it shows glyph
 * 0xe5cd, which _lab_search_click treats as a clear button, otherwise glyph 0xe8b6.
 */
public String  _ed_search_focuschanged(boolean _hasfocus) throws Exception{
if ((_ed_search.getText()).equals("") == false) { 
_lab_search.setTypeface(__c.Typeface.getMATERIALICONS());
_lab_search.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5cd))));
_lab_search.setTextColor(__c.Colors.White);
_lab_search.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(ba,_lab_search,(int) (__c.PerYToCurrent((float) (2),ba)));
 }else {
_lab_search.setTypeface(__c.Typeface.getMATERIALICONS());
_lab_search.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe8b6))));
_lab_search.setTextColor(__c.Colors.White);
_lab_search.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(ba,_lab_search,(int) (__c.PerYToCurrent((float) (2),ba)));
 };
return "";
}
/**
 * Filters the list as the user types. The outer check skips everything until _loadvocabulary has
 * initialized the list.
 */
public String  _ed_search_textchanged(String _old,String _new) throws Exception{
if (_rv.IsInitialized()) { 
// Typing before _loadvocabulary has built the adapter does nothing, because there is no data to
// filter yet.
if (_rv.getAdapter()== null) { 
return "";
 };
if ((_new).equals("") == false) { 
_lab_search.setTypeface(__c.Typeface.getMATERIALICONS());
_lab_search.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5cd))));
_lab_search.setTextColor(__c.Colors.White);
_lab_search.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(ba,_lab_search,(int) (__c.PerYToCurrent((float) (2),ba)));
 }else {
_lab_search.setTypeface(__c.Typeface.getMATERIALICONS());
_lab_search.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe8b6))));
_lab_search.setTextColor(__c.Colors.White);
_lab_search.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(ba,_lab_search,(int) (__c.PerYToCurrent((float) (2),ba)));
 };
// Cleared first so the new contents replace the old rather than being appended; empty text
// restores the full vocabulary, other text takes the filtered result from the list utility.
_viewmodels.Clear();
if (_new.length()==0) { 
_viewmodels.AddAll(_list_vocabulary);
 }else {
_viewmodels.AddAll((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), _rv.getUtils().FilterSearchList("",(java.util.List)(_list_vocabulary.getObject())).Contains(BA.ObjectToCharSequence(_new))));
 };
// After the contents change the list asks _rv_getitemcount for the new size and rebinds visible
// rows through _rv_onbindviewholder.
_rv.getAdapter2().NotifyDataSetChanged();
 };
return "";
}
/**
 * Opens the payment page in the browser, with the token from the buy reply in the Auth query
 * parameter.
 */
public String  _factor_buy(String _auth) throws Exception{
String _url = "";
_url = "https://backend.example/zaban/bay_pro/Pey/request.php?Auth="+_auth+"&talaghi=talaghi1";
__c.StartActivity(ba,anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_url));
return "";
}
/**
 * Back key: asks diction to run "fini", starts the menu activity and returns true to consume the
 * key; any other key returns false and goes on to normal handling.
 */
public boolean  _frag_onkey(int _keycode,int _action,Object _keyevent) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
__c.CallSubNew(ba,(Object)(diction.getObject()),"fini");
__c.StartActivity(ba,menu.getObject());
return true;
 };
return false;
}
/**
 * Raised by the search box's keyboard action key; hides the keyboard and returns true.
 */
public boolean  _ime1_handleaction() throws Exception{
_ime.HideKeyboard(ba);
return true;
}
/**
 * Must run before anything else: innerInitialize creates the BA context and fields, then the
 * fragment is set up with the "Amir581" prefix, which routes its events to the _amir581_ handlers.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_fragment.Initialize(this.ba,"Amir581","");
return "";
}
/**
 * Decides from index 0 of the purchase lists. Example: Buy "true" with exp_off_on "true" and
 * date_to_end_day "30" loads the dictionary and writes "30"; Buy "false" with Price "0" loads it
 * and writes "1"; anything else shows the price card. The bought check comes first, so a bought
 * free entry writes its day count, not "1".
 */
public String  _choosedictionaryflow() throws Exception{
if ((_list_buy.Get((int) (0))).equals((Object)("true")) && (_list_exp_off_on.Get((int) (0))).equals((Object)("true"))) { 
_p_tar1.setVisible(__c.False);
_send_dar_dic_asli();
__c.File.WriteString(__c.File.getDirInternal(),"dic_pool_taraghi",BA.ObjectToString(_list_exp_day.Get((int) (0))));
 }else if ((_list_price.Get((int) (0))).equals((Object)("0"))) { 
__c.File.WriteString(__c.File.getDirInternal(),"dic_pool_taraghi","1");
_p_tar1.setVisible(__c.False);
_send_dar_dic_asli();
 }else if ((_list_buy.Get((int) (0))).equals((Object)("true")) && (_list_exp_off_on.Get((int) (0))).equals((Object)("false"))) { 
_showpricegrid();
 }else {
_showpricegrid();
 };
return "";
}
/**
 * The tapped label's tag is its index from _lab_tab, used to read the id, name and text of that
 * link before starting the clasha activity.
 */
public String  _lab_payin_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba)));
zir_magmoe._id_book = (int)(BA.ObjectToNumber(_list_id_click.Get((int)(BA.ObjectToNumber(_lab.getTag())))));
zir_magmoe._s_toz_riz = BA.ObjectToString(_list_name.Get((int)(BA.ObjectToNumber(_lab.getTag()))));
zir_magmoe._s_toz = BA.ObjectToString(_list_text.Get((int)(BA.ObjectToNumber(_lab.getTag()))));
__c.StartActivity(ba,clasha.getObject());
return "";
}
/**
 * Same as _lab_payin_click but reads the lists loaded from the cached files.
 */
public String  _lab_payin1_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab1 = null;
_lab1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba)));
zir_magmoe._id_book = (int)(BA.ObjectToNumber(_list_id_click1.Get((int)(BA.ObjectToNumber(_lab1.getTag())))));
zir_magmoe._s_toz_riz = BA.ObjectToString(_list_name1.Get((int)(BA.ObjectToNumber(_lab1.getTag()))));
zir_magmoe._s_toz = BA.ObjectToString(_list_text1.Get((int)(BA.ObjectToNumber(_lab1.getTag()))));
__c.StartActivity(ba,clasha.getObject());
return "";
}
/**
 * Clears the search only while the icon shows glyph 0xe5cd; clearing raises
 * _ed_search_textchanged, which restores the full list.
 */
public String  _lab_search_click() throws Exception{
if ((_lab_search.getText()).equals(BA.ObjectToString(__c.Chr((int) (0xe5cd))))) { 
_ed_search.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Adds one link label at the current cell, then advances the cell. Example: label 0 sits at 2%x, 7
 * dip; label 1 at 46%x, 7 dip; label 2 starts a new row at 2%x, 7 + 35 + 7 = 49 dip.
 */
public String  _lab_tab(int _i) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _rectdrawable = null;
int _renk = 0;
_lab_payin.Initialize(ba,"lab_payin");
_pan_payin.AddView((android.view.View)(_lab_payin.getObject()),(int) (_left),(int) (_top),__c.PerXToCurrent((float) (42),ba),__c.DipToCurrent((int) (35)));
_lab_payin.setText(BA.ObjectToCharSequence(_list_matn.Get(_i)));
_lab_payin.setTypeface(main._appfont.getObject());
_lab_payin.setTextColor(__c.Colors.White);
_lab_payin.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(ba,_lab_payin,(int) (14));
_rectdrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_renk = (int) (Double.parseDouble(menu._w_rang));
_rectdrawable.Initialize2(_renk,__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.Colors.DarkGray);
_lab_payin.setBackground((_rectdrawable.getObject()));
_lab_payin.setTag((Object)(_i));
// two labels per row: alternate between the left and right column
if (_left!=__c.PerXToCurrent((float) (46),ba)) { 
_left = __c.PerXToCurrent((float) (46),ba);
 }else {
_left = __c.PerXToCurrent((float) (2),ba);
_top = _lab_payin.getTop()+_lab_payin.getHeight()+__c.DipToCurrent((int) (7));
 };
return "";
}
/**
 * Same layout and cell advance as _lab_tab, but the text comes from the cached list and the
 * "lab_payin1" event routes clicks to _lab_payin1_click.
 */
public String  _lab_tab1(int _i) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _rectdrawable = null;
int _renk = 0;
_lab_payin.Initialize(ba,"lab_payin1");
_pan_payin.AddView((android.view.View)(_lab_payin.getObject()),(int) (_left),(int) (_top),__c.PerXToCurrent((float) (42),ba),__c.DipToCurrent((int) (35)));
_lab_payin.setText(BA.ObjectToCharSequence(_list_matn1.Get(_i)));
_lab_payin.setTypeface(main._appfont.getObject());
_lab_payin.setTextColor(__c.Colors.White);
_lab_payin.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(ba,_lab_payin,(int) (14));
_rectdrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_renk = (int) (Double.parseDouble(menu._w_rang));
_rectdrawable.Initialize2(_renk,__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.Colors.DarkGray);
_lab_payin.setBackground((_rectdrawable.getObject()));
_lab_payin.setTag((Object)(_i));
if (_left!=__c.PerXToCurrent((float) (46),ba)) { 
_left = __c.PerXToCurrent((float) (46),ba);
 }else {
_left = __c.PerXToCurrent((float) (2),ba);
_top = _lab_payin.getTop()+_lab_payin.getHeight()+__c.DipToCurrent((int) (7));
 };
return "";
}
/**
 * Tap on a word card: its tag, set by _rv_onbindviewholder to the whole entry, is saved to a file
 * and diction is asked to load fragment 4 and then run "tabee".
 */
public String  _p_grid_asli_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Sender(ba)));
_s_id = BA.ObjectToString(_p.getTag());
__c.File.WriteString(__c.File.getDirInternal(),"zaban_taraghi_dics_id",_s_id);
__c.CallSubNew3(ba,(Object)(diction.getObject()),"LoadFragment",(Object)(4),(Object)(__c.True));
__c.CallSubNew(ba,(Object)(diction.getObject()),"tabee");
return "";
}
/**
 * Tap on either text label of a card; the labels carry the same tag as the card, so the result
 * matches _p_grid_asli_click.
 */
public String  _p_grid_asli1_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.LabelWrapper();
_p = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba)));
_s_id = BA.ObjectToString(_p.getTag());
__c.File.WriteString(__c.File.getDirInternal(),"zaban_taraghi_dics_id",_s_id);
__c.CallSubNew3(ba,(Object)(diction.getObject()),"LoadFragment",(Object)(4),(Object)(__c.True));
__c.CallSubNew(ba,(Object)(diction.getObject()),"tabee");
return "";
}
/**
 * A tap anywhere on the purchase card starts the buy request.
 */
public String  _p_grid_asli11_click() throws Exception{
_p2_confirmclick1();
return "";
}
/**
 * Deletes the cached link files so the next view creation fetches them again, then posts the buy
 * request and shows a progress dialog that the buy handlers close.
 */
public String  _p2_confirmclick1() throws Exception{
String _s1 = "";
anywheresoftware.b4a.objects.collections.Map _node1 = null;
try {
if (__c.File.Exists(__c.File.getDirInternal(),"zaban_taraghi_tabligh_matn")) { 
__c.File.Delete(__c.File.getDirInternal(),"zaban_taraghi_tabligh_matn");
__c.File.Delete(__c.File.getDirInternal(),"zaban_taraghi_tabligh_name");
__c.File.Delete(__c.File.getDirInternal(),"zaban_taraghi_tabligh_id_click");
__c.File.Delete(__c.File.getDirInternal(),"zaban_taraghi_tabligh_Text");
 };
 } 
       catch (Exception e37) {
			ba.setLastException(e37);Common.LogImpl("315007754",BA.ObjectToString(__c.LastException(ba)),0);
 };
// A non-zero discount is sent as the price: discount "0" with price "150000" sends "150000",
// discount "120000" sends "120000".
if ((_list_takhfif.Get((int) (0))).equals((Object)("0")) == false) { 
_s1 = BA.ObjectToString(_list_takhfif.Get((int) (0)));
 }else {
_s1 = BA.ObjectToString(_list_price.Get((int) (0)));
 };
__c.LogImpl("315007766",_s1,0);
_node1 = new anywheresoftware.b4a.objects.collections.Map();
_node1.Initialize();
_node1.Put((Object)("DeviceModel"),(Object)(menu._s_devicemodel));
_node1.Put((Object)("DeviceBrand"),(Object)(menu._s_devicebrand));
_node1.Put((Object)("DeviceID"),(Object)(menu._s_deviceid));
_node1.Put((Object)("User"),(Object)(menu._s_id));
_node1.Put((Object)("Book"),(Object)(178900));
_node1.Put((Object)("Part"),(Object)(17890));
_node1.Put((Object)("Price"),(Object)(_s1));
_retrofit_add.Post("Amir_first_buy",_url_first_buy,(java.util.Map)(_node1.getObject()));
__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u062f\u0631\u06af\u0627\u0647"),__c.False);
return "";
}
/**
 * Cancel on the download prompt: dismisses it, removes the saved id, and asks diction to handle a
 * back key press.
 */
public String  _ppp_cancleclick() throws Exception{
_alertdialog.Dismiss();
// With no id saved, the prompt appears again on the next visit instead of assuming the database is
// current.
__c.File.Delete(__c.File.getDirInternal(),"id_download_dic.stg");
__c.CallSubNew2(ba,(Object)(diction.getObject()),"Activity_KeyPress",(Object)(__c.KeyCodes.KEYCODE_BACK));
return "";
}
/**
 * Confirm on the download prompt: dismisses it and starts the download.
 */
public String  _ppp_confirmclick() throws Exception{
_alertdialog.Dismiss();
_down_diction_asli();
return "";
}
/**
 * Item count for the list, taken from the current, possibly filtered, entries.
 */
public int  _rv_getitemcount() throws Exception{
return _viewmodels.getSize();
}
/**
 * Fills a row made by _rv_oncreateviewholder: panel child 0 is the card, whose children 0 and 1
 * are the word and meaning labels. Each entry needs a "/": "cat/animal" puts "cat" in the first
 * label and "animal" in the second.
 */
public String  _rv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _p,int _position) throws Exception{
String[] _viewmodel = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlot = null;
anywheresoftware.b4a.objects.LabelWrapper _lab1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lab2 = null;
// each entry holds the word and its meaning separated by "/"
_viewmodel = __c.Regex.Split("/",BA.ObjectToString(_viewmodels.Get(_position)));
_pnlot = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlot = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.GetView((int) (0)).getObject()));
// The card and both labels are tagged with the whole entry, which the click handlers save.
_pnlot.setTag(_viewmodels.Get(_position));
_lab1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab1 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlot.GetView((int) (0)).getObject()));
_lab1.setText(BA.ObjectToCharSequence(_viewmodel[(int) (0)]));
_lab1.setTypeface(main._wordfont.getObject());
changefontbylabelsize._setlabelfontsize(ba,_lab1,(int) (15));
_lab1.setTextColor(__c.Colors.Black);
_lab1.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.CENTER_VERTICAL));
_lab1.setTag(_viewmodels.Get(_position));
_lab2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlot.GetView((int) (1)).getObject()));
_lab2.setText(BA.ObjectToCharSequence(_viewmodel[(int) (1)]));
_lab2.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(ba,_lab2,(int) (15));
_lab2.setTextColor(__c.Colors.Gray);
_lab2.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.CENTER_VERTICAL));
_lab2.setTag(_viewmodels.Get(_position));
// The card is 65 dip high at 5 dip from the top, so adding 9 dip gives a 74 dip row with 5 dip
// above the card and 4 below.
_p.setHeight((int) (_pnlot.getHeight()+__c.DipToCurrent((int) (9))));
return "";
}
/**
 * Builds one reusable row: a white card with 14 px corners and elevation, holding two 30 dip
 * labels at 2 and 33 dip from its top; the event names send taps on card and labels to the two
 * click handlers.
 */
public String  _rv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _reciclerpanel,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlot = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _r1drawable = null;
anywheresoftware.b4a.objects.LabelWrapper _lab1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lab2 = null;
_pnlot = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlot.Initialize(ba,"p_grid_asli");
_reciclerpanel.AddView((android.view.View)(_pnlot.getObject()),__c.PerXToCurrent((float) (5),ba),__c.DipToCurrent((int) (5)),__c.PerXToCurrent((float) (90),ba),__c.DipToCurrent((int) (65)));
_pnlot.setElevation((float) (__c.DipToCurrent((int) (3))));
_r1drawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_r1drawable.Initialize2(__c.Colors.White,(int) (14),(int) (0),__c.Colors.DarkGray);
_pnlot.setBackground((_r1drawable.getObject()));
_lab1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab1.Initialize(ba,"p_grid_asli1");
_pnlot.AddView((android.view.View)(_lab1.getObject()),__c.PerXToCurrent((float) (3),ba),__c.DipToCurrent((int) (2)),__c.PerXToCurrent((float) (84),ba),__c.DipToCurrent((int) (30)));
_lab2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab2.Initialize(ba,"p_grid_asli1");
_pnlot.AddView((android.view.View)(_lab2.getObject()),__c.PerXToCurrent((float) (3),ba),(int) (_lab1.getTop()+_lab1.getHeight()+__c.DipToCurrent((int) (1))),__c.PerXToCurrent((float) (84),ba),__c.DipToCurrent((int) (30)));
return "";
}
/**
 * Any scroll state change resets the icon to glyph 0xe8b6 and hides the keyboard, even when text
 * remains; a tap then does not clear until typing or a focus change restores glyph 0xe5cd.
 */
public String  _rv_onscrollstatechanged(int _newstate) throws Exception{
_lab_search.setTypeface(__c.Typeface.getMATERIALICONS());
_lab_search.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe8b6))));
_lab_search.setTextColor(__c.Colors.White);
_lab_search.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
changefontbylabelsize._setlabelfontsize(ba,_lab_search,(int) (__c.PerYToCurrent((float) (2),ba)));
_ime.HideKeyboard(ba);
return "";
}
/**
 * Posts device details and the user id to the purchase-status endpoint under the event name
 * "Amir", so the reply arrives at _amir_onnext or _amir_onerror.
 */
public String  _send_dar() throws Exception{
anywheresoftware.b4a.objects.collections.Map _htpost = null;
_htpost = new anywheresoftware.b4a.objects.collections.Map();
_htpost.Initialize();
_htpost.Put((Object)("DeviceModel"),(Object)(menu._s_devicemodel));
_htpost.Put((Object)("DeviceBrand"),(Object)(menu._s_devicebrand));
_htpost.Put((Object)("DeviceID"),(Object)(menu._s_deviceid));
_htpost.Put((Object)("OSVersion"),(Object)(menu._s_osversion));
_htpost.Put((Object)("User"),(Object)(menu._s_id));
_htpost.Put((Object)("id_book"),(Object)(178900));
_retrofit_add.Post("Amir",_url_part,(java.util.Map)(_htpost.getObject()));
return "";
}
/**
 * Gets the dictionary id list with parameter id2 = 1; the reply goes to _amir_dic_asli_onnext or
 * _amir_dic_asli_onerror.
 */
public String  _send_dar_dic_asli() throws Exception{
anywheresoftware.b4a.objects.collections.Map _htpost = null;
_htpost = new anywheresoftware.b4a.objects.collections.Map();
_htpost.Initialize();
_htpost.Put((Object)("id2"),(Object)(1));
_retrofit_add.Get("Amir_dic_asli",_url_dic_asli,(java.util.Map)(_htpost.getObject()));
return "";
}
/**
 * Gets the link list with parameter id2 = 1; the reply goes to _amir_dic_tablighat_onnext or
 * _amir_dic_tablighat_onerror.
 */
public String  _send_dar_tablighat() throws Exception{
anywheresoftware.b4a.objects.collections.Map _htpost = null;
_htpost = new anywheresoftware.b4a.objects.collections.Map();
_htpost.Initialize();
_htpost.Put((Object)("id2"),(Object)(1));
_retrofit_add.Get("Amir_dic_tablighat",_url_tablighat_dic,(java.util.Map)(_htpost.getObject()));
return "";
}
/**
 * Creates the word list, opens the database from the saved location, copies every row of DIC_Sheet
 * into the lists and attaches the default adapter, after which search filtering works.
 */
public String  _loadvocabulary() throws Exception{
anywheresoftware.b4a.objects.collections.List _list_s_dic_id = null;
String _sqlcommand = "";
int _i = 0;
_rv.Initializer(ba,"RV").ListView().Build();
// Height is 100%y minus the space above the list plus 5 dip, the 138 dip ad band and the 166 dip
// the root leaves out. On a 800 px screen at density 1: search bottom 42, height 800 - 47 - 138 -
// 166 = 449, ending 5 px above the ad panel at 496.
_parent_activity.AddView((android.view.View)(_rv.getObject()),(int) (0),(int) (_ed_search.getTop()+_ed_search.getHeight()),__c.PerXToCurrent((float) (100),ba),(int) (__c.PerYToCurrent((float) (100),ba)-(_ed_search.getTop()+_ed_search.getHeight()+__c.DipToCurrent((int) (5)))-(__c.DipToCurrent((int) (5))+__c.DipToCurrent((int) (133)))-__c.DipToCurrent((int) (56))-__c.DipToCurrent((int) (110))));
_list_s_dic_id = new anywheresoftware.b4a.objects.collections.List();
_list_s_dic_id = __c.File.ReadList(__c.File.getDirInternal(),"zaban_taraghi_dics_pn");
_sqlcommand = "select * from DIC_Sheet";
// The connection is opened only on the first call and reused afterwards, so a later location
// change needs a new SQL object.
if (_sql.IsInitialized()==__c.False) { 
_sql.Initialize(BA.ObjectToString(_list_s_dic_id.Get((int) (0))),BA.ObjectToString(_list_s_dic_id.Get((int) (1))),__c.False);
 };
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql.ExecQuery(_sqlcommand));
{
final int step17 = 1;
final int limit17 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
_c.setPosition(_i);
// Row i goes to index i of the vocabulary and meaning lists; ids are appended to _list_id after
// whatever it already holds.
_list_vocabulary.Add((Object)(_c.GetString("vocabulary_search")));
_list_meaning.Add((Object)(_c.GetString("meaning")));
_list_id.Add((Object)(_c.GetString("id")));
 }
};
_c.Close();
// The view entries start as the full vocabulary, and the adapter attached next is what lets
// _ed_search_textchanged go past its early return.
_viewmodels.Initialize();
_viewmodels.AddAll(_list_vocabulary);
_rv.DefaultAdapter();
return "";
}
/**
 * Sets per-corner radii on the view's background through reflection; the eight values are x and y
 * radius pairs, starting top-left and going clockwise.
 */
public String  _setrounded(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _topleftx,float _toplefty,float _toprightx,float _toprighty,float _bottomrightx,float _bottomrighty,float _bottomleftx,float _bottomlefty) throws Exception{
anywheresoftware.b4j.object.JavaObject _rad = null;
_rad = new anywheresoftware.b4j.object.JavaObject();
_rad = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _view.getBackground());
// The radii are set only when the background is a Drawable; the B4A ColorDrawable set in
// _showpricegrid provides one.
if (_view.getBackground() instanceof android.graphics.drawable.Drawable || _view.getBackground() instanceof android.graphics.drawable.GradientDrawable) { 
_rad.RunMethod("setCornerRadii",new Object[]{new float[]{_topleftx,_toplefty,_toprightx,_toprighty,_bottomrightx,_bottomrighty,_bottomleftx,_bottomlefty}});
 };
return "";
}
/**
 * Calls setImeOptions on the given view through reflection with the raw option value.
 */
public String  _setimeoption(Object _et,int _imeoption) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _et);
_jo.RunMethod("setImeOptions",new Object[]{(Object)(_imeoption)});
return "";
}
/**
 * Reached through callSub from the delayed "ShowKeyboard" calls and opens the keyboard on the
 * search box.
 */
public String  _showkeyboard() throws Exception{
_ime.ShowKeyboard(_ed_search.getObject());
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so that Sender inside the called sub sees the caller.
BA.senderHolder.set(sender);
// Matches the delayed "diction_asli" and "ShowKeyboard" calls; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "DICTION_ASLI")) {
return _diction_asli();
}
if (BA.fastSubCompare(sub, "SHOWKEYBOARD")) {
return _showkeyboard();
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Download progress is ignored; the only feedback during the download is the dialog from
 * _down_diction_asli.
 */
public String  _amirdown_onprogress(String _key,int _percent,long _downloaded,long _total) throws Exception{
return "";
}
/**
 * Empty handler: a tap on p_tar1 while it is visible runs no action.
 */
public String  _p_tar1_click() throws Exception{
return "";
}
}
