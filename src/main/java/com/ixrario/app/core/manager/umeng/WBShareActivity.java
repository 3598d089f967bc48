/*
 * Empty subclass that inherits all behaviour of the Umeng social library's WBShareCallBackActivity
 * and adds nothing.
 */
package com.ixrario.app.core.manager.umeng;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
