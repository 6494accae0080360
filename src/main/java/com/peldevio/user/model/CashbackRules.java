package com.peldevio.user.model;

/**
 * The cash-back rule pictures are Cashback_Rule under the name To_Cashback_Rule_Activity uses.
 */
public class CashbackRules extends Cashback_Rule {
}
