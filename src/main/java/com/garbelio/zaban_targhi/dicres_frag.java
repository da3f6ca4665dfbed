/*
 * Lists the saved rows of the dic_res table from the internal taraghidic_db.db database as cards
 * in a fragment, and hands a tapped row's id to the diction module. _initialize must run first: it
 * builds the BA context, creates every wrapper in _class_globals and binds the fragment so its
 * create-view event reaches _amir581_oncreateview. That handler fills three parallel lists and
 * attaches the RecyclerView, whose RV events are served by the _rv_ methods. Taps write the row's
 * id_online to a file before diction is asked to load another fragment.
 */
package com.garbelio.zaban_targhi;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import com.sylavio.fragments.Amir_Fragment;
import com.sylavio.rv.Amir_RecyclerView;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dicres_frag extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public Amir_Fragment _fragment = null;
    public Amir_RecyclerView _rv = null;
    public SQL _sql = null;
    public SQL.CursorWrapper _cursor = null;
    /**
     * _list_vocabulary, _list_id and _list_meaning are parallel: index i of each comes from the
     * same table row, so a position valid in one is valid in all three.
     */
    public List _list_vocabulary = null;
    public List _list_id = null;
    public List _list_meaning = null;
    public ActivityWrapper _activity = null;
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
     * The BA context is created only on the first call and the sub map is cached in the static
     * htSubs for later instances; _class_globals then runs by reflection in shell mode or as a
     * raised event, recreating every wrapper field.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.garbelio.zaban_targhi.dicres_frag");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", dicres_frag.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _amir581_oncreateview(PanelWrapper root) throws Exception {
        root.setTop(0);
        root.setWidth(Common.PerXToCurrent(100.0F, ba));
        root.setHeight(Common.PerYToCurrent(100.0F, ba) - Common.DipToCurrent(56) - Common.DipToCurrent(110));
        // Initialize empties each list, so recreating the view reloads the table instead of
        // appending a second copy of its rows.
        _list_vocabulary.Initialize();
        _list_id.Initialize();
        _list_meaning.Initialize();
        // The database is opened once and kept on _sql; the false argument means the file is not
        // created when absent.
        if (!_sql.IsInitialized()) {
            _sql.Initialize(File.getDirInternal(), "taraghidic_db.db", false);
        }
        // Load the saved dictionary results, newest first
        _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql.ExecQuery("select distinct * from dic_res ORDER BY id DESC"));
        // With an empty table lastRow is -1 and the loop never runs, leaving zero items; with 3
        // rows, positions 0 to 2 are read.
        int lastRow = _cursor.getRowCount() - 1;
        for (int row = 0; row <= lastRow; row++) {
            _cursor.setPosition(row);
            _list_vocabulary.Add(_cursor.GetString("vocab"));
            _list_meaning.Add(_cursor.GetString("mean"));
            _list_id.Add(_cursor.GetString("id_online"));
        }
        _cursor.Close();
        // Resets two shared static counters on the diction module each time this view is created.
        diction._int_ime = 0;
        diction._int_ser_cs = 0;
        // The RV prefix routes the list's events to the _rv_ handlers in this class.
        _rv.Initializer(ba, "RV").ListView().Build();
        // Placed 10dip below the root's top and 10dip shorter than the root, so both bottoms meet:
        // on an 800px screen at scale 1 the root is 634px tall and the list spans 10 to 634.
        root.AddView(_rv.getObject(), 0, Common.DipToCurrent(10), Common.PerXToCurrent(100.0F, ba),
                Common.PerYToCurrent(100.0F, ba) - Common.DipToCurrent(10) - Common.DipToCurrent(56)
                - Common.DipToCurrent(110));
        _rv.setAdapter((RecyclerView.Adapter) _rv.DefaultAdapter().getObject());
        return "";
    }

    public String _class_globals() throws Exception {
        _fragment = new Amir_Fragment();
        _rv = new Amir_RecyclerView();
        _sql = new SQL();
        _cursor = new SQL.CursorWrapper();
        _list_vocabulary = new List();
        _list_id = new List();
        _list_meaning = new List();
        _activity = new ActivityWrapper();
        return "";
    }

    /**
     * Only the back key is handled: diction's fini sub runs first, then the menu activity starts,
     * and true consumes the key; every other key returns false and is passed on.
     */
    public boolean _frag_onkey(int keyCode, int action, Object event) throws Exception {
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            Common.CallSubNew(ba, diction.getObject(), "fini");
            Common.StartActivity(ba, menu.getObject());
            return true;
        }
        return false;
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        // The event prefix matches _amir581_oncreateview, so that handler runs when the fragment
        // builds its view; _fragment exists only after innerInitialize.
        _fragment.Initialize(this.ba, "Amir581", "");
        return "";
    }

    public String _p_grid_asli_click() throws Exception {
        PanelWrapper panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba));
        // The id reaches the next screen through this internal file; it is written before diction
        // loads fragment 4, and each later tap overwrites it.
        File.WriteString(File.getDirInternal(), "zaban_taraghi_dics_id", BA.ObjectToString(panel.getTag()));
        Common.CallSubNew3(ba, diction.getObject(), "LoadFragment", 4, true);
        Common.CallSubNew(ba, diction.getObject(), "tabee");
        return "";
    }

    /**
     * Both labels share this event and carry the card's id tag, so tapping a label acts exactly
     * like tapping the card.
     */
    public String _p_grid_asli1_click() throws Exception {
        LabelWrapper label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba));
        File.WriteString(File.getDirInternal(), "zaban_taraghi_dics_id", BA.ObjectToString(label.getTag()));
        Common.CallSubNew3(ba, diction.getObject(), "LoadFragment", 4, true);
        Common.CallSubNew(ba, diction.getObject(), "tabee");
        return "";
    }

    public int _rv_getitemcount() throws Exception {
        return _list_vocabulary.getSize();
    }

    /**
     * Finds views by index, so it depends on _rv_oncreateviewholder adding the card first to the
     * row and the meaning label before the word label.
     */
    public String _rv_onbindviewholder(PanelWrapper parent, int position) throws Exception {
        // Only the text before the first slash is shown: a vocab of "run/ran" displays "run", and
        // one without a slash shows whole.
        String[] parts = Regex.Split("/", BA.ObjectToString(_list_vocabulary.Get(position)));
        PanelWrapper card = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) parent.GetView(0).getObject());
        // The card and both labels are click targets whose handlers read the tapped view's tag, so
        // each gets the id.
        card.setTag(_list_id.Get(position));
        LabelWrapper meaningLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) card.GetView(0).getObject());
        meaningLabel.setText(BA.ObjectToCharSequence(_list_meaning.Get(position)));
        meaningLabel.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(ba, meaningLabel, 15);
        meaningLabel.setTextColor(Colors.Black);
        meaningLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        meaningLabel.setTag(_list_id.Get(position));
        LabelWrapper wordLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) card.GetView(1).getObject());
        wordLabel.setText(BA.ObjectToCharSequence(parts[0]));
        wordLabel.setTypeface(main._wordfont.getObject());
        changefontbylabelsize._setlabelfontsize(ba, wordLabel, 15);
        wordLabel.setTextColor(Colors.Gray);
        wordLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        wordLabel.setTag(_list_id.Get(position));
        // Row height is the card's 65dip plus 9dip, 74dip in all; with the card's 5dip top offset,
        // 4dip remains below as spacing.
        parent.setHeight(card.getHeight() + Common.DipToCurrent(9));
        return "";
    }

    public String _rv_oncreateviewholder(PanelWrapper parent, int viewType) throws Exception {
        PanelWrapper card = new PanelWrapper();
        card.Initialize(ba, "p_grid_asli");
        parent.AddView(card.getObject(), Common.PerXToCurrent(5.0F, ba), Common.DipToCurrent(5),
                Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(65));
        card.setElevation(Common.DipToCurrent(3));
        ColorDrawable drawable = new ColorDrawable();
        drawable.Initialize2(Colors.White, 14, 0, Colors.DarkGray);
        card.setBackground(drawable.getObject());
        LabelWrapper meaningLabel = new LabelWrapper();
        meaningLabel.Initialize(ba, "p_grid_asli1");
        card.AddView(meaningLabel.getObject(), Common.PerXToCurrent(3.0F, ba), Common.DipToCurrent(2),
                Common.PerXToCurrent(84.0F, ba), Common.DipToCurrent(30));
        LabelWrapper wordLabel = new LabelWrapper();
        wordLabel.Initialize(ba, "p_grid_asli1");
        // Stacked under the meaning label: 2dip top plus 30dip height plus a 1dip gap puts it at
        // 33dip, ending at 63dip inside the 65dip card.
        card.AddView(wordLabel.getObject(), Common.PerXToCurrent(3.0F, ba),
                meaningLabel.getTop() + meaningLabel.getHeight() + Common.DipToCurrent(1), Common.PerXToCurrent(84.0F, ba),
                Common.DipToCurrent(30));
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender and reports SubNotFound, so the call is resolved through the htSubs
        // map instead.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
