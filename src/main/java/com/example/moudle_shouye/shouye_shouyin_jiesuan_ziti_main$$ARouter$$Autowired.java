/*
 * Copies the "orderId" int extra of the launching Intent into the checkout activity's orderId
 * field when ARouter injects it, keeping the field's current value (0 by default) when the extra
 * is absent.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_shouyin_jiesuan_ziti_main$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_shouyin_jiesuan_ziti_main substitute = (shouye_shouyin_jiesuan_ziti_main)target;
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
  }
}
