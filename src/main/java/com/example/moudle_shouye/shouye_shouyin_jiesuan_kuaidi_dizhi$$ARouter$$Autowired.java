/*
 * ARouter injector for shouye_shouyin_jiesuan_kuaidi_dizhi: when that activity calls ARouter's
 * inject, this copies the "customer_id" int extra from its Intent into its field.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_shouyin_jiesuan_kuaidi_dizhi$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_shouyin_jiesuan_kuaidi_dizhi substitute = (shouye_shouyin_jiesuan_kuaidi_dizhi)target;
    // The default is the field's current value, so a missing extra leaves it at 0.
    substitute.customer_id = substitute.getIntent().getIntExtra("customer_id", substitute.customer_id);
  }
}
