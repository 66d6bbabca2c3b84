/*
 * Copies the int extra "bankcardId" from the launching Intent into the withdraw screen's field
 * during ARouter injection. If the extra is absent, the field keeps its current value, which is 0
 * for a fresh activity.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_caiwu_withdraw_bankcard$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_caiwu_withdraw_bankcard substitute = (wode_caiwu_withdraw_bankcard)target;
    substitute.bankcardId = substitute.getIntent().getIntExtra("bankcardId", substitute.bankcardId);
  }
}
