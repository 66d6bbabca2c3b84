/*
 * Copies the launching Intent's int extras "cate", "group_id" and "type" into the same-named
 * fields of a rechargerule_creat screen. ARouter runs inject when that screen calls
 * ARouter.getInstance().inject(this).
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class rechargerule_creat$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    rechargerule_creat substitute = (rechargerule_creat)target;
    // Each extra falls back to the field's current value, so an Intent without that key leaves the
    // field unchanged, which is 0 unless it was set earlier.
    substitute.cate = substitute.getIntent().getIntExtra("cate", substitute.cate);
    substitute.group_id = substitute.getIntent().getIntExtra("group_id", substitute.group_id);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
