/*
 * Copies the int extra "id" from the launching Intent into the id field of the target activity,
 * and keeps the field's current value when the Intent has no such extra.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class kucun_shangping_xiugai$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    kucun_shangping_xiugai substitute = (kucun_shangping_xiugai)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
