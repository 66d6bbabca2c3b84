/*
 * Copies the MasterStatus and SlaveStatus int extras from the launch Intent into a
 * wode_duanxin_newsms_templete_add activity when ARouter injects it. When an extra is absent, the
 * field keeps its initial value of 2.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_duanxin_newsms_templete_add$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_duanxin_newsms_templete_add substitute = (wode_duanxin_newsms_templete_add)target;
    substitute.MasterStatus = substitute.getIntent().getIntExtra("MasterStatus", substitute.MasterStatus);
    substitute.SlaveStatus = substitute.getIntent().getIntExtra("SlaveStatus", substitute.SlaveStatus);
  }
}
