/*
 * Builds the favourites list inside a fragment. On view creation it reads every row of dic_fav
 * from taraghidic_db.db, newest id first, into two parallel lists, and the RV_ subs feed those
 * lists to a RecyclerView. Each row becomes a card with the meaning above the word part of the
 * vocabulary entry, and every card and label carries the full vocabulary string as its tag. A tap
 * saves that tag to the file zaban_taraghi_dics_id and asks diction to load fragment 4 and run
 * tabee. _initialize must run first, because it creates every field the other subs use.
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

/**
 * Diction's third tab: the favourite words in dic_fav, newest first, in dicres_frag's list form.
 */
public class dicfav_frag extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: the first instance loads the sub table by reflection, and every
     * later instance's BA reuses it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public Amir_Fragment _fragment = null;
    public Amir_RecyclerView _rv = null;
    public SQL _sql = null;
    public SQL.CursorWrapper _cursor = null;
    public List _list_vocabulary = null;
    public List _list_meaning = null;

    /**
     * This instance's BA is built only once. _class_globals then runs, by reflection in shell mode
     * or else as an event, so the fields hold new objects before _initialize touches _fragment.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.garbelio.zaban_targhi.dicfav_frag");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", dicfav_frag.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Runs as the fragment's view-creation event, matched by the Amir581 prefix given in
     * _initialize. The lists are re-initialized here, so a second view creation reloads the rows
     * instead of appending to them, while the SQL connection is opened only the first time.
     */
    public String _amir581_oncreateview(PanelWrapper root) throws Exception {
        root.setTop(0);
        root.setWidth(Common.PerXToCurrent(100.0F, ba));
        root.setHeight(Common.PerYToCurrent(100.0F, ba) - Common.DipToCurrent(56) - Common.DipToCurrent(110));
        _list_vocabulary.Initialize();
        _list_meaning.Initialize();
        if (!_sql.IsInitialized()) {
            _sql.Initialize(File.getDirInternal(), "taraghidic_db.db", false);
        }
        _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql.ExecQuery("select distinct * from dic_fav ORDER BY id DESC"));
        // Index i of _list_vocabulary and of _list_meaning come from the same row. An empty table
        // leaves lastRow at -1 and both lists empty.
        int lastRow = _cursor.getRowCount() - 1;
        for (int row = 0; row <= lastRow; row++) {
            _cursor.setPosition(row);
            _list_vocabulary.Add(_cursor.GetString("vocab"));
            _list_meaning.Add(_cursor.GetString("mean"));
        }
        diction._int_ime = 0;
        diction._int_ser_cs = 0;
        // The RV prefix ties this list to _rv_getitemcount, _rv_oncreateviewholder and
        // _rv_onbindviewholder. The list starts 10dip down, so its height takes 10dip more off
        // than the root's height does.
        _rv.Initializer(ba, "RV").ListView().Build();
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
        _list_meaning = new List();
        return "";
    }

    /**
     * Consumes the back key by returning true after diction's fini runs and menu is opened. Any
     * other key returns false and is left to default handling.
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
        _fragment.Initialize(this.ba, "Amir581", "");
        return "";
    }

    /**
     * Both click handlers do the same thing with the sender's tag, which binding sets to the full
     * vocabulary string.
     */
    public String _p_grid_asli_click() throws Exception {
        PanelWrapper panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba));
        File.WriteString(File.getDirInternal(), "zaban_taraghi_dics_id", BA.ObjectToString(panel.getTag()));
        Common.CallSubNew3(ba, diction.getObject(), "LoadFragment", 4, true);
        Common.CallSubNew(ba, diction.getObject(), "tabee");
        return "";
    }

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

    public String _rv_onbindviewholder(PanelWrapper parent, int position) throws Exception {
        // Only the text before the first slash is shown as the word: for "happy/خوشحال" parts[0]
        // is "happy". A string with no slash is shown whole.
        String[] parts = Regex.Split("/", BA.ObjectToString(_list_vocabulary.Get(position)));
        PanelWrapper card = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) parent.GetView(0).getObject());
        card.setTag(_list_vocabulary.Get(position));
        LabelWrapper meaningLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) card.GetView(0).getObject());
        meaningLabel.setText(BA.ObjectToCharSequence(_list_meaning.Get(position)));
        meaningLabel.setTypeface(main._appfont.getObject());
        // The label starts at size 15 and shrinks until its text fits the 84%x by 30dip label.
        changefontbylabelsize._setlabelfontsize(ba, meaningLabel, 15);
        meaningLabel.setTextColor(Colors.Black);
        meaningLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        meaningLabel.setTag(_list_vocabulary.Get(position));
        LabelWrapper wordLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) card.GetView(1).getObject());
        wordLabel.setText(BA.ObjectToCharSequence(parts[0]));
        wordLabel.setTypeface(main._wordfont.getObject());
        changefontbylabelsize._setlabelfontsize(ba, wordLabel, 15);
        wordLabel.setTextColor(Colors.Gray);
        wordLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        wordLabel.setTag(_list_vocabulary.Get(position));
        // Each row is the 65dip card plus 9dip: 5dip above it from its top offset and 4dip below,
        // so rows are 74dip tall.
        parent.setHeight(card.getHeight() + Common.DipToCurrent(9));
        return "";
    }

    /**
     * Each holder gets one card, 90%x wide and 65dip high, holding two labels. Child 0 is the
     * meaning at 2dip down and child 1 is the word at 33dip down. Binding reaches the labels by
     * these child indexes, so the order they are added in must stay.
     */
    public String _rv_oncreateviewholder(PanelWrapper parent, int viewType) throws Exception {
        PanelWrapper card = new PanelWrapper();
        card.Initialize(ba, "p_grid_asli");
        parent.AddView(card.getObject(), Common.PerXToCurrent(5.0F, ba), Common.DipToCurrent(5),
                Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(65));
        card.setElevation(Common.DipToCurrent(3));
        ColorDrawable drawable = new ColorDrawable();
        // White fill, corner radius 14, border width 0, dark grey border colour.
        drawable.Initialize2(Colors.White, 14, 0, Colors.DarkGray);
        card.setBackground(drawable.getObject());
        LabelWrapper meaningLabel = new LabelWrapper();
        // Both labels share the p_grid_asli1 event, so a tap on either one reaches
        // _p_grid_asli1_click with that label as the sender.
        meaningLabel.Initialize(ba, "p_grid_asli1");
        card.AddView(meaningLabel.getObject(), Common.PerXToCurrent(3.0F, ba), Common.DipToCurrent(2),
                Common.PerXToCurrent(84.0F, ba), Common.DipToCurrent(30));
        LabelWrapper wordLabel = new LabelWrapper();
        wordLabel.Initialize(ba, "p_grid_asli1");
        card.AddView(wordLabel.getObject(), Common.PerXToCurrent(3.0F, ba),
                meaningLabel.getTop() + meaningLabel.getHeight() + Common.DipToCurrent(1), Common.PerXToCurrent(84.0F, ba),
                Common.DipToCurrent(30));
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
