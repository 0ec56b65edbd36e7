/*
 * Joins the head and body rule views, so one rule exposes both formulas with separately chosen
 * types.
 */
package org.lorvizo.dom.core;

public interface IHeadBodyRule<HF extends IFormula, BF extends IFormula> extends IHeadRule<HF>, IBodyRule<BF> {

}
