package com.example.moudle_kucun.RuKuAdapter;

import com.example.moudle_kucun.CaiGouAdapter.CaiGouGoodsList;

/**
 * One goods line of the stock-in receipt being built, kept in LitePal (a table of its own) so the
 * goods picker and the receipt screen share it: the fields of a purchase line, price being the
 * cost price in cents and num the quantity taken in.
 */
public class RuKuDataBase extends CaiGouGoodsList {
}
