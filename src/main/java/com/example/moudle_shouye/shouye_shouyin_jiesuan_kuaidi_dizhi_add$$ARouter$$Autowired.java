/*
 * Fills the address-creation screen's customer_id from its launching Intent when ARouter injects
 * that activity.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_shouyin_jiesuan_kuaidi_dizhi_add$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_shouyin_jiesuan_kuaidi_dizhi_add substitute = (shouye_shouyin_jiesuan_kuaidi_dizhi_add)target;
    // The field's current value is passed as the fallback, so a missing extra leaves customer_id
    // unchanged, for example 0 on a fresh activity.
    substitute.customer_id = substitute.getIntent().getIntExtra("customer_id", substitute.customer_id);
  }
}
