/*
 * Reads the smsNum int extra from the launching Intent into the recharge activity. When the extra
 * is missing, the field keeps its current value, which is 0 by default.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_duanxin_recharge_main$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_duanxin_recharge_main substitute = (wode_duanxin_recharge_main)target;
    substitute.smsNum = substitute.getIntent().getIntExtra("smsNum", substitute.smsNum);
  }
}
