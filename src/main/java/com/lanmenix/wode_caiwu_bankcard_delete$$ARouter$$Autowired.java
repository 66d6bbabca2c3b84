/*
 * Fills the delete screen's @Autowired fields from its launch intent. The "bank_id" and "id" int
 * extras go into bank_id and id_2, and a missing extra leaves the field's current value in place.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_caiwu_bankcard_delete$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_caiwu_bankcard_delete substitute = (wode_caiwu_bankcard_delete)target;
    substitute.bank_id = substitute.getIntent().getIntExtra("bank_id", substitute.bank_id);
    substitute.id_2 = substitute.getIntent().getIntExtra("id", substitute.id_2);
  }
}
