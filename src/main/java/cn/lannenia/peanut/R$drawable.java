/*
 * Maps drawable resource names to fixed int identifiers, so code elsewhere in the package can name
 * a drawable in Java instead of writing a literal number. The class holds only public static final
 * int fields with constant initializers, so there is no state, no method and no call order to
 * respect. Each field is a compile-time constant, so javac copies its value into every class that
 * reads it, and a changed value reaches those readers only after they are recompiled. The fields
 * are listed in byte-wise name order, and their values climb by one along that order, from
 * 0x7f0802b3 to 0x7f0803f8.
 */
package cn.lannenia.peanut;

// Drawable resource identifiers, each a fixed integer id for a drawable in the app's resources.
public final class R$drawable {

    /**
     * The dbeat_junk run opens the listing at 0x7f0802b3, and the next field holds 0x7f0802b4.
     * Because the values step by one, a field's id follows from its position: the n-th line below
     * this one, counting this line as zero, holds 0x7f0802b3 plus n. Placement goes by the
     * letters, not by the trailing digits. So eyzzijc61 comes before fdmgarc69, while ftbtkjb35,
     * with a smaller suffix, sits further down.
     */
    public static final int dbeat_junk_eyzzijc61=0x7f0802b3;
    public static final int dbeat_junk_fdmgarc69=0x7f0802b4;
    public static final int dbeat_junk_ffnlkwc74=0x7f0802b5;
    public static final int dbeat_junk_fhynvgl292=0x7f0802b6;
    public static final int dbeat_junk_fkpxdcg158=0x7f0802b7;
    public static final int dbeat_junk_flokjgf136=0x7f0802b8;
    public static final int dbeat_junk_fnprvzg181=0x7f0802b9;
    public static final int dbeat_junk_ftbtkjb35=0x7f0802ba;
    public static final int dbeat_junk_fuyncmg168=0x7f0802bb;
    public static final int dbeat_junk_fvmpclj245=0x7f0802bc;
    public static final int dbeat_junk_fvofvch184=0x7f0802bd;
    public static final int dbeat_junk_fvqdlsg174=0x7f0802be;
    public static final int dbeat_junk_fvwgnjg165=0x7f0802bf;
    public static final int dbeat_junk_gcngnhj241=0x7f0802c0;
    public static final int dbeat_junk_gecolej238=0x7f0802c1;
    public static final int dbeat_junk_gfbszeh186=0x7f0802c2;
    public static final int dbeat_junk_ghqqxsi226=0x7f0802c3;
    public static final int dbeat_junk_gimtcle115=0x7f0802c4;
    public static final int dbeat_junk_gjzmokh192=0x7f0802c5;
    public static final int dbeat_junk_gmgehkb36=0x7f0802c6;
    public static final int dbeat_junk_gmsvdaj234=0x7f0802c7;
    public static final int dbeat_junk_gpouvpc67=0x7f0802c8;
    public static final int dbeat_junk_gpzkmwj256=0x7f0802c9;
    public static final int dbeat_junk_grozxlb37=0x7f0802ca;
    public static final int dbeat_junk_gymscwk282=0x7f0802cb;
    /**
     * hdbwyg6 is shorter than its neighbours but still slots in by its letters. "hd" sorts after
     * "gy" and before "hg", so the step from 0x7f0802cb on the line above to 0x7f0802cc here stays
     * exactly one.
     */
    public static final int dbeat_junk_hdbwyg6=0x7f0802cc;
    public static final int dbeat_junk_hgtanie112=0x7f0802cd;
    public static final int dbeat_junk_hpqjmze129=0x7f0802ce;
    public static final int dbeat_junk_hwjiqel290=0x7f0802cf;
    public static final int dbeat_junk_hwxwfjf139=0x7f0802d0;
    public static final int dbeat_junk_ibnzbn13=0x7f0802d1;
    public static final int dbeat_junk_ifiaade107=0x7f0802d2;
    public static final int dbeat_junk_igkrvnd91=0x7f0802d3;
    public static final int dbeat_junk_igzjytf149=0x7f0802d4;
    public static final int dbeat_junk_ihacbxd101=0x7f0802d5;
    public static final int dbeat_junk_iibxqgk266=0x7f0802d6;
    public static final int dbeat_junk_inccddj237=0x7f0802d7;
    public static final int dbeat_junk_indpgkj244=0x7f0802d8;
    public static final int dbeat_junk_ipmzpgc58=0x7f0802d9;
    public static final int dbeat_junk_irmkmre121=0x7f0802da;
    public static final int dbeat_junk_iuzjyf5=0x7f0802db;
    public static final int dbeat_junk_ixptcsc70=0x7f0802dc;
    public static final int dbeat_junk_iynkurf147=0x7f0802dd;
    public static final int dbeat_junk_izqzklh193=0x7f0802de;
    public static final int dbeat_junk_jcwigdh185=0x7f0802df;
    public static final int dbeat_junk_jeksslc63=0x7f0802e0;
    public static final int dbeat_junk_jfolub1=0x7f0802e1;
    public static final int dbeat_junk_jknpymb38=0x7f0802e2;
    public static final int dbeat_junk_jlrmiuc72=0x7f0802e3;
    public static final int dbeat_junk_jmpacgj240=0x7f0802e4;
    public static final int dbeat_junk_jnwefhb33=0x7f0802e5;
    public static final int dbeat_junk_jphvusb44=0x7f0802e6;
    public static final int dbeat_junk_jqwatqj250=0x7f0802e7;
    public static final int dbeat_junk_jsxahbf131=0x7f0802e8;
    public static final int dbeat_junk_jtvrake114=0x7f0802e9;
    public static final int dbeat_junk_jtzyqic60=0x7f0802ea;
    public static final int dbeat_junk_jwtfeve125=0x7f0802eb;
    public static final int dbeat_junk_jzuzwad78=0x7f0802ec;
    public static final int dbeat_junk_kiitsm12=0x7f0802ed;
    public static final int dbeat_junk_kjipgbi209=0x7f0802ee;
    public static final int dbeat_junk_kluoygb32=0x7f0802ef;
    public static final int dbeat_junk_klyhnrb43=0x7f0802f0;
    public static final int dbeat_junk_koygdzc77=0x7f0802f1;
    public static final int dbeat_junk_kqlngod92=0x7f0802f2;
    public static final int dbeat_junk_kqorbec56=0x7f0802f3;
    public static final int dbeat_junk_kulwxbc53=0x7f0802f4;
    public static final int dbeat_junk_kumcite123=0x7f0802f5;
    public static final int dbeat_junk_kuwukub46=0x7f0802f6;
    public static final int dbeat_junk_kvxynee108=0x7f0802f7;
    public static final int dbeat_junk_kypsygg162=0x7f0802f8;
    public static final int dbeat_junk_ldnqefe109=0x7f0802f9;
    public static final int dbeat_junk_lgmgll11=0x7f0802fa;
    public static final int dbeat_junk_lhtkvhl293=0x7f0802fb;
    public static final int dbeat_junk_ljskvac52=0x7f0802fc;
    public static final int dbeat_junk_lmeqrcd80=0x7f0802fd;
    public static final int dbeat_junk_lofvzcf132=0x7f0802fe;
    public static final int dbeat_junk_lpmiqdg159=0x7f0802ff;
    /**
     * The low hex digits roll over here: 0x7f0802ff on the line above plus one gives 0x7f080300.
     * Comparing neighbours by their whole int value, not by their last two hex digits, shows that
     * the sequence carries on unbroken instead of restarting.
     */
    public static final int dbeat_junk_lthnnab26=0x7f080300;
    public static final int dbeat_junk_lwwdnjh191=0x7f080301;
    public static final int dbeat_junk_mcmzekf140=0x7f080302;
    public static final int dbeat_junk_meufgwg178=0x7f080303;
    public static final int dbeat_junk_mgpslh7=0x7f080304;
    public static final int dbeat_junk_mmhwiuh202=0x7f080305;
    public static final int dbeat_junk_mmphank273=0x7f080306;
    public static final int dbeat_junk_mnkhrkd88=0x7f080307;
    public static final int dbeat_junk_mtpcwme116=0x7f080308;
    public static final int dbeat_junk_mwhejpi223=0x7f080309;
    public static final int dbeat_junk_mwspjbk261=0x7f08030a;
    public static final int dbeat_junk_mxhpbi8=0x7f08030b;
    public static final int dbeat_junk_nbspngd84=0x7f08030c;
    public static final int dbeat_junk_ngrlyof144=0x7f08030d;
    public static final int dbeat_junk_nhofnih190=0x7f08030e;
    public static final int dbeat_junk_nlbktvj255=0x7f08030f;
    public static final int dbeat_junk_nmqxbll297=0x7f080310;
    public static final int dbeat_junk_nozygvk281=0x7f080311;
    public static final int dbeat_junk_nsogldf133=0x7f080312;
    public static final int dbeat_junk_nwocsqe120=0x7f080313;
    public static final int dbeat_junk_nzxapse122=0x7f080314;
    public static final int dbeat_junk_oabkedk263=0x7f080315;
    public static final int dbeat_junk_octcyji217=0x7f080316;
    public static final int dbeat_junk_odyjxqh198=0x7f080317;
    public static final int dbeat_junk_oivwwvg177=0x7f080318;
    public static final int dbeat_junk_ojrbfj9=0x7f080319;
    public static final int dbeat_junk_okbipeb30=0x7f08031a;
    public static final int dbeat_junk_okbwxaf130=0x7f08031b;
    public static final int dbeat_junk_olehmrk277=0x7f08031c;
    public static final int dbeat_junk_olulfyj258=0x7f08031d;
    public static final int dbeat_junk_ookvash200=0x7f08031e;
    public static final int dbeat_junk_oonkqik268=0x7f08031f;
    public static final int dbeat_junk_oqoqov21=0x7f080320;
    public static final int dbeat_junk_pbfnxpb41=0x7f080321;
    public static final int dbeat_junk_pgdhkli219=0x7f080322;
    public static final int dbeat_junk_pgowxjd87=0x7f080323;
    public static final int dbeat_junk_pioyzne117=0x7f080324;
    public static final int dbeat_junk_pnswek10=0x7f080325;
    public static final int dbeat_junk_prpecfj239=0x7f080326;
    public static final int dbeat_junk_pwpeqbb27=0x7f080327;
    public static final int dbeat_junk_pwpmsil294=0x7f080328;
    public static final int dbeat_junk_pxprpbj235=0x7f080329;
    public static final int dbeat_junk_pycdamc64=0x7f08032a;
    /**
     * pywrua0 has the smallest trailing number in the run, yet it lands deep inside it at
     * 0x7f08032b. This is another case where the digits at the end of a name play no part in where
     * the name is placed.
     */
    public static final int dbeat_junk_pywrua0=0x7f08032b;
    public static final int dbeat_junk_pyytcfb31=0x7f08032c;
    public static final int dbeat_junk_qalidhi215=0x7f08032d;
    public static final int dbeat_junk_qcmhfvb47=0x7f08032e;
    public static final int dbeat_junk_qctbro14=0x7f08032f;
    public static final int dbeat_junk_qmynwwb48=0x7f080330;
    public static final int dbeat_junk_qttsuc2=0x7f080331;
    public static final int dbeat_junk_qvxldnj247=0x7f080332;
    public static final int dbeat_junk_qyenrae104=0x7f080333;
    public static final int dbeat_junk_rfzsimk272=0x7f080334;
    public static final int dbeat_junk_rjgwwlk271=0x7f080335;
    public static final int dbeat_junk_rkpgssd96=0x7f080336;
    public static final int dbeat_junk_rmgyxij242=0x7f080337;
    public static final int dbeat_junk_rrkmjfi213=0x7f080338;
    public static final int dbeat_junk_rrsrypg171=0x7f080339;
    public static final int dbeat_junk_rsqkwdi211=0x7f08033a;
    public static final int dbeat_junk_sccwywf152=0x7f08033b;
    public static final int dbeat_junk_sckxsxi231=0x7f08033c;
    public static final int dbeat_junk_sembofg161=0x7f08033d;
    public static final int dbeat_junk_sfyjmqi224=0x7f08033e;
    public static final int dbeat_junk_sgjpuce106=0x7f08033f;
    public static final int dbeat_junk_sjdhlld89=0x7f080340;
    public static final int dbeat_junk_sljtomf142=0x7f080341;
    public static final int dbeat_junk_smxsyyd102=0x7f080342;
    public static final int dbeat_junk_styuyed82=0x7f080343;
    public static final int dbeat_junk_svxgtyk284=0x7f080344;
    public static final int dbeat_junk_sxciizd103=0x7f080345;
    public static final int dbeat_junk_sznbjff135=0x7f080346;
    public static final int dbeat_junk_tananu20=0x7f080347;
    public static final int dbeat_junk_taocdtd97=0x7f080348;
    public static final int dbeat_junk_tdezlzj259=0x7f080349;
    public static final int dbeat_junk_tetunoc66=0x7f08034a;
    public static final int dbeat_junk_tfmgdph197=0x7f08034b;
    public static final int dbeat_junk_tfwgqq16=0x7f08034c;
    public static final int dbeat_junk_tfxyurg173=0x7f08034d;
    public static final int dbeat_junk_tgjybsk278=0x7f08034e;
    public static final int dbeat_junk_tgslpnb39=0x7f08034f;
    public static final int dbeat_junk_thksmxk283=0x7f080350;
    public static final int dbeat_junk_tlqwnwh204=0x7f080351;
    public static final int dbeat_junk_tluhxje113=0x7f080352;
    public static final int dbeat_junk_tofdzpk275=0x7f080353;
    public static final int dbeat_junk_tombchh189=0x7f080354;
    public static final int dbeat_junk_ttaohnl299=0x7f080355;
    public static final int dbeat_junk_twdcvgi214=0x7f080356;
    public static final int dbeat_junk_twgtufd83=0x7f080357;
    public static final int dbeat_junk_twvfhtk279=0x7f080358;
    public static final int dbeat_junk_tygtytg175=0x7f080359;
    public static final int dbeat_junk_uakmmng169=0x7f08035a;
    public static final int dbeat_junk_uaysflg167=0x7f08035b;
    public static final int dbeat_junk_uiyfdki218=0x7f08035c;
    public static final int dbeat_junk_ukhblck262=0x7f08035d;
    public static final int dbeat_junk_umomezf155=0x7f08035e;
    public static final int dbeat_junk_ussxexc75=0x7f08035f;
    public static final int dbeat_junk_uwhmzmi220=0x7f080360;
    public static final int dbeat_junk_uxeprbd79=0x7f080361;
    public static final int dbeat_junk_uxiavxj257=0x7f080362;
    public static final int dbeat_junk_uxsxcoj248=0x7f080363;
    public static final int dbeat_junk_uyttbfh187=0x7f080364;
    public static final int dbeat_junk_uzsqtek264=0x7f080365;
    public static final int dbeat_junk_vddbqnh195=0x7f080366;
    public static final int dbeat_junk_vfuucah182=0x7f080367;
    public static final int dbeat_junk_vgjunyb50=0x7f080368;
    public static final int dbeat_junk_vgqaxvc73=0x7f080369;
    public static final int dbeat_junk_vklxafl291=0x7f08036a;
    public static final int dbeat_junk_vranlud98=0x7f08036b;
    public static final int dbeat_junk_vtyiouj254=0x7f08036c;
    public static final int dbeat_junk_vuephpe119=0x7f08036d;
    public static final int dbeat_junk_vycgaob40=0x7f08036e;
    public static final int dbeat_junk_vyfgxxh205=0x7f08036f;
    public static final int dbeat_junk_vzgtvcl288=0x7f080370;
    public static final int dbeat_junk_wbzfojl295=0x7f080371;
    public static final int dbeat_junk_wghyjpj249=0x7f080372;
    public static final int dbeat_junk_wilrmef134=0x7f080373;
    public static final int dbeat_junk_wintfzh207=0x7f080374;
    public static final int dbeat_junk_wmzrqvf151=0x7f080375;
    public static final int dbeat_junk_wpnawbl287=0x7f080376;
    public static final int dbeat_junk_wqpplyf154=0x7f080377;
    public static final int dbeat_junk_wrkeujk269=0x7f080378;
    public static final int dbeat_junk_wrrbtbg157=0x7f080379;
    public static final int dbeat_junk_wwuqqhd85=0x7f08037a;
    public static final int dbeat_junk_wxovsvh203=0x7f08037b;
    public static final int dbeat_junk_wxqhnvd99=0x7f08037c;
    public static final int dbeat_junk_xazzpqf146=0x7f08037d;
    public static final int dbeat_junk_xcnihrj251=0x7f08037e;
    public static final int dbeat_junk_xcxnejj243=0x7f08037f;
    public static final int dbeat_junk_xdyupcj236=0x7f080380;
    public static final int dbeat_junk_xefxcy24=0x7f080381;
    public static final int dbeat_junk_xjglooh196=0x7f080382;
    public static final int dbeat_junk_xkudex23=0x7f080383;
    public static final int dbeat_junk_xmciiwi230=0x7f080384;
    public static final int dbeat_junk_xmrlzif138=0x7f080385;
    public static final int dbeat_junk_xnqamti227=0x7f080386;
    public static final int dbeat_junk_xpokfai208=0x7f080387;
    public static final int dbeat_junk_xqbhdcc54=0x7f080388;
    public static final int dbeat_junk_xtpdqdc55=0x7f080389;
    public static final int dbeat_junk_xwgisgh188=0x7f08038a;
    public static final int dbeat_junk_ymzvpml298=0x7f08038b;
    public static final int dbeat_junk_ynifetc71=0x7f08038c;
    public static final int dbeat_junk_yqrfnwe126=0x7f08038d;
    public static final int dbeat_junk_ytihiei212=0x7f08038e;
    public static final int dbeat_junk_yuhfpwd100=0x7f08038f;
    public static final int dbeat_junk_yxduybe105=0x7f080390;
    public static final int dbeat_junk_yxmqryi232=0x7f080391;
    public static final int dbeat_junk_zalrvpd93=0x7f080392;
    public static final int dbeat_junk_zdzigtb45=0x7f080393;
    public static final int dbeat_junk_zfkoipf145=0x7f080394;
    public static final int dbeat_junk_zjyiral286=0x7f080395;
    public static final int dbeat_junk_zkvxjci210=0x7f080396;
    public static final int dbeat_junk_zmiahxg179=0x7f080397;
    public static final int dbeat_junk_zobtgbh183=0x7f080398;
    public static final int dbeat_junk_zoobasj252=0x7f080399;
    public static final int dbeat_junk_zopkkfk265=0x7f08039a;
    public static final int dbeat_junk_zspmguk280=0x7f08039b;
    public static final int dbeat_junk_zyqjdmh194=0x7f08039c;
    /**
     * Last dbeat_junk field. 0x7f08039d minus the first value 0x7f0802b3 is 0xea, which is 234.
     * The run therefore spans 235 ids on 235 lines, with no id skipped or repeated.
     */
    public static final int dbeat_junk_zyubuui228=0x7f08039d;
    /**
     * debug_black follows dbeat_junk_zyubuui228 because the two names first differ at their second
     * character, where b sorts before e. Its value, 0x7f08039e, simply continues the count from
     * 0x7f08039d.
     */
    public static final int debug_black=0x7f08039e;
    public static final int debug_green=0x7f08039f;
    public static final int debug_ic_clear_green=0x7f0803a0;
    /**
     * The default_img names sort after debug because the third characters differ, f against b.
     * Inside the group, a name that is a prefix of another comes first. So
     * default_img_no_message_dark at 0x7f0803a2 precedes default_img_no_message_dark_black at
     * 0x7f0803a3.
     */
    public static final int default_img_no_highlight_time=0x7f0803a1;
    public static final int default_img_no_message_dark=0x7f0803a2;
    public static final int default_img_no_message_dark_black=0x7f0803a3;
    public static final int default_img_no_people_dark=0x7f0803a4;
    public static final int default_img_no_people_dark_black=0x7f0803a5;
    public static final int default_img_no_purple=0x7f0803a6;
    public static final int default_img_no_wifi=0x7f0803a7;
    /**
     * design sorts after default because s follows f at the third character. The five design
     * entries fill 0x7f0803a8 through 0x7f0803ac, and the prefix rule again puts
     * design_ic_visibility just before design_ic_visibility_off.
     */
    public static final int design_fab_background=0x7f0803a8;
    public static final int design_ic_visibility=0x7f0803a9;
    public static final int design_ic_visibility_off=0x7f0803aa;
    public static final int design_password_eye=0x7f0803ab;
    public static final int design_snackbar_background=0x7f0803ac;
    /**
     * dialog follows design because at the second character i sorts after e. The five dialog names
     * take 0x7f0803ad to 0x7f0803b1, ordered by their next differing letter: b, c, h, then the c
     * of comm after the h of header, and finally img.
     */
    public static final int dialog_bg_bind_phone=0x7f0803ad;
    public static final int dialog_bg_common=0x7f0803ae;
    public static final int dialog_bg_header=0x7f0803af;
    public static final int dialog_comm_header_bg=0x7f0803b0;
    public static final int dialog_img_18_umbrella=0x7f0803b1;
    /**
     * The disco names come after dialog because s follows a at the third character. Digits sort
     * before letters, so the two 3d names lead the group. Within them, pk_seat precedes seat
     * because p sorts before s.
     */
    public static final int disco_3d_pk_seat_bg=0x7f0803b2;
    public static final int disco_3d_seat_bg=0x7f0803b3;
    public static final int disco_gift_bg=0x7f0803b4;
    public static final int disco_gift_no=0x7f0803b5;
    public static final int disco_gift_send=0x7f0803b6;
    public static final int disco_gift_yes=0x7f0803b7;
    public static final int disco_pk=0x7f0803b8;
    /**
     * The bare name divider comes first at 0x7f0803b9 because it is a prefix of every name after
     * it. Then divider_10 and divider_3 are compared character by character, so 1 before 3, and
     * only after that the letter h.
     */
    public static final int divider=0x7f0803b9;
    public static final int divider_10=0x7f0803ba;
    public static final int divider_3=0x7f0803bb;
    /**
     * divider_h_0_5 precedes its longer variants by the prefix rule. Among those variants,
     * divider_h_0_5_e0e0e0 comes before divider_h_0_5_eee because the digit 0 sorts before the
     * letter e, and white10 comes last.
     */
    public static final int divider_h_0_5=0x7f0803bc;
    public static final int divider_h_0_5_e0e0e0=0x7f0803bd;
    public static final int divider_h_0_5_eee=0x7f0803be;
    public static final int divider_h_0_5_white10=0x7f0803bf;
    /**
     * The divider_h_ suffixes are ordered as text, not as numbers. The order is divider_h_1 at
     * 0x7f0803c0, divider_h_10 at 0x7f0803c1, then 15 and 20, and only then divider_h_4 at
     * 0x7f0803c4. So a larger number in a name can hold a smaller id.
     */
    public static final int divider_h_1=0x7f0803c0;
    public static final int divider_h_10=0x7f0803c1;
    public static final int divider_h_15=0x7f0803c2;
    public static final int divider_h_20=0x7f0803c3;
    public static final int divider_h_4=0x7f0803c4;
    public static final int divider_h_5=0x7f0803c5;
    public static final int divider_h_6=0x7f0803c6;
    public static final int divider_h_7=0x7f0803c7;
    public static final int divider_h_9=0x7f0803c8;
    /**
     * divider_w0_5_h15 falls after divider_h_9 and before every divider_w_ name. At the character
     * after w, the digit 0 ranks below the underscore, and in byte-wise order every digit sorts
     * below '_'.
     */
    public static final int divider_w0_5_h15=0x7f0803c9;
    public static final int divider_w1_white20=0x7f0803ca;
    public static final int divider_w_10=0x7f0803cb;
    public static final int divider_w_12=0x7f0803cc;
    public static final int divider_w_12_h_10=0x7f0803cd;
    public static final int divider_w_15=0x7f0803ce;
    public static final int divider_w_18=0x7f0803cf;
    public static final int divider_w_2=0x7f0803d0;
    public static final int divider_w_20=0x7f0803d1;
    public static final int divider_w_21=0x7f0803d2;
    public static final int divider_w_3=0x7f0803d3;
    /**
     * After the shared divider_w_3, the digit 8 sorts before '_'. So divider_w_38 at 0x7f0803d4
     * precedes divider_w_3_5 at 0x7f0803d5, while divider_w_3 itself sits two lines above at
     * 0x7f0803d3.
     */
    public static final int divider_w_38=0x7f0803d4;
    public static final int divider_w_3_5=0x7f0803d5;
    public static final int divider_w_4=0x7f0803d6;
    public static final int divider_w_5=0x7f0803d7;
    public static final int divider_w_6=0x7f0803d8;
    public static final int divider_w_7=0x7f0803d9;
    public static final int divider_w_8=0x7f0803da;
    public static final int divider_w_9=0x7f0803db;
    /**
     * dj_icon_sm follows the whole divider block because j sorts after i at the second character.
     * The count continues unbroken at 0x7f0803dc.
     */
    public static final int dj_icon_sm=0x7f0803dc;
    public static final int draw_gift_default=0x7f0803dd;
    public static final int drawable_guard_sofa=0x7f0803de;
    public static final int ds_img_bt=0x7f0803df;
    public static final int edit_profile_replace=0x7f0803e0;
    public static final int edit_profile_video_play=0x7f0803e1;
    public static final int edit_profile_video_upload=0x7f0803e2;
    public static final int empty_avatar_null_white=0x7f0803e3;
    public static final int empty_gift_wall_more=0x7f0803e4;
    /**
     * empty_seat at 0x7f0803e5 precedes all of its longer variants. The bg family runs through
     * bg_game, bg_game_host, bg_gold, bg_silver and bg_white before empty_seat_blind_bg, because g
     * sorts before l in "bg" against "blind".
     */
    public static final int empty_seat=0x7f0803e5;
    public static final int empty_seat_bg=0x7f0803e6;
    public static final int empty_seat_bg_game=0x7f0803e7;
    public static final int empty_seat_bg_game_host=0x7f0803e8;
    public static final int empty_seat_bg_gold=0x7f0803e9;
    public static final int empty_seat_bg_silver=0x7f0803ea;
    public static final int empty_seat_bg_white=0x7f0803eb;
    public static final int empty_seat_blind_bg=0x7f0803ec;
    public static final int empty_seat_choose_heart_bg=0x7f0803ed;
    public static final int empty_seat_disco_bg=0x7f0803ee;
    public static final int empty_seat_pk_bg=0x7f0803ef;
    public static final int empty_seat_pk_mc_bg=0x7f0803f0;
    public static final int empty_seat_purple=0x7f0803f1;
    public static final int empty_small_note_img=0x7f0803f2;
    /**
     * The exclusive names come after empty because x sorts after m at the second character. Inside
     * the group, hint_boy precedes hint_girl, and time_limite_have closes the list because t
     * follows p.
     */
    public static final int exclusive_recommend_bg=0x7f0803f3;
    public static final int exclusive_recommend_close=0x7f0803f4;
    public static final int exclusive_recommend_hint_boy=0x7f0803f5;
    public static final int exclusive_recommend_hint_girl=0x7f0803f6;
    public static final int exclusive_recommend_progress=0x7f0803f7;
    /**
     * This is the final field at 0x7f0803f8. Subtracting the first value, 0x7f0802b3, gives 0x145,
     * which is 325, and that matches the 326 fields in the class, so the whole listing is one
     * unbroken ascending run. Because every field is a compile-time int constant, any of them can
     * also serve as a switch case label.
     */
    public static final int exclusive_recommend_time_limite_have=0x7f0803f8;
}
