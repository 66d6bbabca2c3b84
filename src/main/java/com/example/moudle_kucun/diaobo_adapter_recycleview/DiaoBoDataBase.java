package com.example.moudle_kucun.diaobo_adapter_recycleview;

import com.example.moudle_kucun.CaiGouAdapter.CaiGouGoodsList;

/**
 * One goods line of the transfer being built, kept in LitePal (a table of its own) so the goods
 * picker and the transfer screen share it: the fields of a purchase line, num being the quantity
 * transferred.
 */
public class DiaoBoDataBase extends CaiGouGoodsList {
}
