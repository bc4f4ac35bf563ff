/*
 * Only holds the three strings; all the calculating and formatting happens before construction,
 * and the fields are final, so each calculation makes a new instance.
 */
package app.alerts;

/**
 * The amounts of one order line as LineAmountCalculator works them out, each already formatted
 * with two decimals, ready for the line's row.
 */
public class AmountResult {

    public final String taxAmount;
    public final String amountWithoutTax;
    public final String amountWithTax;

    public AmountResult(String taxAmount, String amountWithoutTax, String amountWithTax) {
        this.taxAmount = taxAmount;
        this.amountWithoutTax = amountWithoutTax;
        this.amountWithTax = amountWithTax;
    }
}
