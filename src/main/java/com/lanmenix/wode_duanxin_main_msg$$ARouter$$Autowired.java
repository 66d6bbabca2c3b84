/*
 * Copies the extras sent by the list screen into a wode_duanxin_main_msg when ARouter's inject is
 * called on it.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class wode_duanxin_main_msg$$ARouter$$Autowired implements ISyringe {
  private  SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    wode_duanxin_main_msg substitute = (wode_duanxin_main_msg)target; 
    // A missing SMSId extra keeps the field's current value. fail is cast from a Serializable
    // extra, and content is read as a plain String.
    substitute.SMSId = substitute.getIntent().getIntExtra("SMSId", substitute.SMSId); 
    substitute.fail = (ArrayList<String>) substitute.getIntent().getSerializableExtra("fail"); 
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
