/*
 * Copies the start_at and end_at string extras from the launching Intent into a wode_report_screen
 * when that activity calls ARouter inject on itself.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_report_screen$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_report_screen substitute = (wode_report_screen)target;
    // An absent extra leaves the field null.
    substitute.start_at = substitute.getIntent().getStringExtra("start_at");
    substitute.end_at = substitute.getIntent().getStringExtra("end_at");
  }
}
