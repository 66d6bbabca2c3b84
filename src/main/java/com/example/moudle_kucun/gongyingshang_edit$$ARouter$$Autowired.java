/*
 * Copies the launch intent's "supplier_id" int extra into the supplier_id field of
 * gongyingshang_edit when ARouter injects that activity.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class gongyingshang_edit$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    gongyingshang_edit substitute = (gongyingshang_edit)target;
    // The field's current value is the default, so a missing extra leaves it as it was: 0 unless
    // it was set earlier.
    substitute.supplier_id = substitute.getIntent().getIntExtra("supplier_id", substitute.supplier_id);
  }
}
