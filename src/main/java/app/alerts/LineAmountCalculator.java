/*
 * Computes the tax, pre-tax and tax-inclusive amounts of one product line as two-decimal strings.
 * Each input and result is rounded by formatting it with a US-symbol DecimalFormat and parsing the
 * text back. Money values are rounded to two decimals, and quantity is rounded to the product's
 * own unit decimal places.
 */
package app.alerts;

import com.ixdato.calbebex.model.local.SaveProduct;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LineAmountCalculator {

  /**
   * Shared two-decimal formatter. US symbols keep '.' as the decimal separator, so its output can
   * go straight into Double.parseDouble.
   */
  @NotNull
  public static final DecimalFormat twoDecimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));

  static {
    // HALF_EVEN rounds a tie to the even digit, so 0.125 becomes "0.12". This is set in the static
    // block, before any caller can format.
    twoDecimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    twoDecimalFormat.setMaximumFractionDigits(2);
    twoDecimalFormat.setMinimumFractionDigits(2);
  }

  @NotNull
  public static final AmountResult calculateLineAmounts(@NotNull SaveProduct product, double quantityPerCho) {
    DecimalFormat decimalFormat = twoDecimalFormat;
    Intrinsics.checkNotNullParameter(decimalFormat, "decimalFormat");
    // Built on every call because its fraction digits follow the product. Changing the shared
    // formatter instead would change the rounding for every other caller. With 0 unit decimals,
    // 2.5 becomes "2".
    DecimalFormat unitDecimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
    unitDecimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
    unitDecimalFormat.setMaximumFractionDigits(product.getUnitDecimalPoint());
    unitDecimalFormat.setMinimumFractionDigits(product.getUnitDecimalPoint());

    String rateText = decimalFormat.format(product.getDisplayRate());
    Intrinsics.checkNotNullExpressionValue(rateText, "decimalFormat.format(displayRate)");
    double rate = Double.parseDouble(rateText);

    String taxText = decimalFormat.format(product.getTax());
    Intrinsics.checkNotNullExpressionValue(taxText, "decimalFormat.format(tax)");
    double tax = Double.parseDouble(taxText);

    double discount = product.getDiscount();
    double schemeDiscount = product.getOfferDiscount();
    String totalDiscountText = decimalFormat.format(discount + schemeDiscount);
    Intrinsics.checkNotNullExpressionValue(totalDiscountText, "decimalFormat.format(discount + offerDiscount)");
    double totalDiscount = Double.parseDouble(totalDiscountText);

    String quantityText = unitDecimalFormat.format(product.getDisplayQuantity());
    Intrinsics.checkNotNullExpressionValue(quantityText, "unitDecimalFormat.format(displayQuantity)");
    double quantity = Double.parseDouble(quantityText);

    // The combined discount is a percentage of the rate. Example: rate 100, discount 5 plus offer
    // 5 gives 100 - 0.10*100 = 90. With quantity 2, quantityPerCho 1 and tax 18, the amount is 180
    // and the tax is 32.4, giving "32.40", "180.00" and "212.40".
    double amountBeforeTax = rate - ((totalDiscount * 0.01) * rate);
    double taxAmount = tax * 0.01 * amountBeforeTax * quantity * quantityPerCho;
    double amount = amountBeforeTax * quantity * quantityPerCho;

    String taxAmountText = decimalFormat.format(taxAmount);
    String amountWithoutTaxText = decimalFormat.format(amount);
    Intrinsics.checkNotNullExpressionValue(taxAmountText, "taxAmount");
    Intrinsics.checkNotNullExpressionValue(amountWithoutTaxText, "withoutTax");
    double parsedTaxAmount = Double.parseDouble(taxAmountText);
    double parsedAmount = Double.parseDouble(amountWithoutTaxText);

    // Adding the already rounded parts keeps the tax-inclusive string equal, to the cent, to the
    // two strings beside it.
    String amountWithTaxText = decimalFormat.format(parsedAmount + parsedTaxAmount);
    Intrinsics.checkNotNullExpressionValue(amountWithTaxText, "withTax");
    return new AmountResult(taxAmountText, amountWithoutTaxText, amountWithTaxText);
  }
}
