/*
 * Copies the "customerCate" int extra from the launching Intent into a CheckOutIdentityChoose
 * activity when ARouter injects it, keeping the field's current value when the extra is absent.
 */
package com.example.moudle_shouye.ui.CheckOut;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckOutIdentityChoose$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckOutIdentityChoose substitute = (CheckOutIdentityChoose)target;
    substitute.customerCate = substitute.getIntent().getIntExtra("customerCate", substitute.customerCate);
  }
}
