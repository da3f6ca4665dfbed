package com.garbelio.zaban_targhi;

/** Module whose process globals hold the book chosen in dicasli_frag, which clasha shows and sends. */
public class zir_magmoe{
public static int _id_book = 0;
public static String _s_toz = "";
public static String _s_toz_riz = "";
public static String  _process_globals() throws Exception{
_id_book = (int) (0);
_s_toz = "";
_s_toz_riz = "";
return "";
}
}
