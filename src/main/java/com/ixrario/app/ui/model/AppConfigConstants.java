/*
 * Shared constants: storage key names for user info, version, login and first-run state, int
 * file-type codes 0 to 9, string type codes for the article module, selection and list-size
 * values, and the key names used for push settings.
 */
package com.ixrario.app.ui.model;

/**
 * The type App config constants.
 */
public class AppConfigConstants {

    public  static final  String UNIQUEID="uniqueid";
    public  static final  String  CONF_USERINFO="userinfo";//存储用户信息的key
    public  static final  String  CONF_VERSIONCODE="versioncode";//版本号
    public  static final  String CONF_ISLOGIN= "islogin";//存储登录状态的key
    public static final String  CONF_IS_FIRST= "is_first";//当前是否第一次安装运行程序
    //文件类型
    public static final int FILE_TYPE_OTHEAR = 0;
    public static final int FILE_TYPE_WORD = 1;
    public static final int FILE_TYPE_EXCEL = 2;
    public static final int FILE_TYPE_PPT = 3;
    public static final int FILE_TYPE_ZIP = 4;
    public static final int FILE_TYPE_PIC = 5;
    public static final int FILE_TYPE_VIDEO = 6;
    public static final int FILE_TYPE_PDF = 7;
    public static final int FILE_TYPE_MUSIC = 8;
    public static final int FILE_TYPE_TXT = 9;

    //文章模块需要用的类型
    public static final String TALENT = "41"; //我的人才
    /**
     * The article codes 411 to 416 all begin with TALENT's "41".
     */
    public static final String TALENT_LEADPROJECTACTIVITY = "413";
    public static final String TALENT_DREAMINGACTIVITY = "412";
    public static final String TALENT_DOCUMENTACTIVITY = "411";
    public static final String TALENT_LOCALACTIVITY = "414";
    public static final String TALENT_FEELINGACTIVITY = "415";
    public static final String TALENT_TECHNOLOGYACTIVITY = "416";

    public static final int TYPE_RADIO = 1;
    public static final int TYPE_MULTISELECT = 2;
    public static final int TYPE_GROUP = 3;
    public static final int TYPE_FRIENDS = 4;
    public static final int ARTICLES_LIST_COUNT = 20;

    /**
     * 接收极光推送的开关
     * */
    public static String JPUSHCONFIGTAG_RECIVEABLE = "push_enabled";

    /**
     * mlink推送的开关
     */
    public static String JPUSHCONFIGTAG_MLINK = "m_link_push";

    /**
     * 极光推送ID的key名称
     */
    public static String CONF_JPUSHREGISTRATIONID = "JPushRegistrationID";

    /**
     * 极光推送在服务器保存的标签，记录已经保存的标签，以便在需要删除的情况下记录之前服务器自己设定的标签
     */
    public static String CONF_JPUSHSETTAGSED = "JpushTags";

}
