/*
 * Copies the MasterStatus and SlaveStatus int extras from the launching Intent into the template
 * chooser activity. If an extra is absent, getIntExtra falls back to the field's current value, so
 * the field keeps its default of 0.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_duanxin_newsms_tmplete_choose$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_duanxin_newsms_tmplete_choose substitute = (wode_duanxin_newsms_tmplete_choose)target;
    substitute.MasterStatus = substitute.getIntent().getIntExtra("MasterStatus", substitute.MasterStatus);
    substitute.SlaveStatus = substitute.getIntent().getIntExtra("SlaveStatus", substitute.SlaveStatus);
  }
}
