/*
 * Copies the launch extra "rule_id" into the target's rule_id field; when the intent carries no
 * such extra, getIntExtra returns the field's current value, so rule_id keeps what it already
 * held.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class rechargerule_edit$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    rechargerule_edit substitute = (rechargerule_edit)target;
    substitute.rule_id = substitute.getIntent().getIntExtra("rule_id", substitute.rule_id);
  }
}
