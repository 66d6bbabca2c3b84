/*
 * Copies the launch Intent's extras into a wode_duanxin_newsms activity's routed fields when
 * ARouter injects it. For each int extra that is absent, the field keeps its current value.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_duanxin_newsms$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_duanxin_newsms substitute = (wode_duanxin_newsms)target;
    substitute.temp_id = substitute.getIntent().getIntExtra("temp_id", substitute.temp_id);
    // getStringExtra returns null when the extra is missing, so this replaces the "" default with
    // null rather than keeping it.
    substitute.temp_content = substitute.getIntent().getStringExtra("temp_content");
    substitute.MasterStatus = substitute.getIntent().getIntExtra("MasterStatus", substitute.MasterStatus);
    substitute.SlaveStatus = substitute.getIntent().getIntExtra("SlaveStatus", substitute.SlaveStatus);
  }
}
