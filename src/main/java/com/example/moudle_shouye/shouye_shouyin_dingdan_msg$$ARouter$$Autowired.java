/*
 * Copies the integer extra "orderId" from the launching Intent into the order detail activity's
 * orderId field, keeping the field's current value when the extra is absent, and looks up
 * ARouter's SerializationService first.
 */
package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class shouye_shouyin_dingdan_msg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    shouye_shouyin_dingdan_msg substitute = (shouye_shouyin_dingdan_msg)target;
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
  }
}
