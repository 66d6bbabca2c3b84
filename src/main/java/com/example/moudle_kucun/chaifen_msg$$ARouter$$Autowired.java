/*
 * Fills each of chaifen_msg's 18 route fields from the launching Intent, reading the extra whose
 * key equals the field name. Numeric fields use the typed getters with the field's current value
 * as the default. A missing extra, or one stored with another type, therefore leaves the value
 * unchanged, which is 0 on a fresh activity. The key strings must match those sent by
 * chaifen_main.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class chaifen_msg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    chaifen_msg substitute = (chaifen_msg)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.goods_id = substitute.getIntent().getIntExtra("goods_id", substitute.goods_id);
    substitute.split_num = substitute.getIntent().getIntExtra("split_num", substitute.split_num);
    substitute.split_after_num = substitute.getIntent().getIntExtra("split_after_num", substitute.split_after_num);
    // String fields take no default: getStringExtra gives null when the key is absent, overwriting
    // any earlier value.
    substitute.image = substitute.getIntent().getStringExtra("image");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.split_unit = substitute.getIntent().getStringExtra("split_unit");
    substitute.username = substitute.getIntent().getStringExtra("username");
    substitute.split_norm_name = substitute.getIntent().getStringExtra("split_norm_name");
    substitute.split_after_norm_name = substitute.getIntent().getStringExtra("split_after_norm_name");
    substitute.split_after_unit = substitute.getIntent().getStringExtra("split_after_unit");
    substitute.stock = substitute.getIntent().getIntExtra("stock", substitute.stock);
    substitute.split_norm_value = substitute.getIntent().getDoubleExtra("split_norm_value", substitute.split_norm_value);
    substitute.split_after_norm_value = substitute.getIntent().getDoubleExtra("split_after_norm_value", substitute.split_after_norm_value);
    substitute.split_after_warning = substitute.getIntent().getIntExtra("split_after_warning", substitute.split_after_warning);
    // The three long fields must be sent as longs; an int extra under these keys would not be
    // read, and the field would keep its default.
    substitute.price = substitute.getIntent().getLongExtra("price", substitute.price);
    substitute.split_after_price = substitute.getIntent().getLongExtra("split_after_price", substitute.split_after_price);
    substitute.created_at = substitute.getIntent().getLongExtra("created_at", substitute.created_at);
  }
}
