/*
 * Binds product rows from a database cursor into list items where the user types an order
 * quantity, picks a unit and adds a remark, and keeps a per-product cart map in step with those
 * edits. bindItem fills a ProductViewHolder from cursor columns, lets any saved cart entry
 * override them, and then renders prices, stock, discounts and unit controls. Afterwards the
 * holder's text watchers and unit spinner listener react to edits and call saveCartItem. Each
 * quantity and rate is held in two forms: in the product's base unit (quantity, rate) and in the
 * chosen display unit (displayQuantity, displayRate), linked by conversationRate. Every row shares
 * the two DecimalFormat fields, so each step sets fraction digits and rounding mode just before it
 * formats and resets rounding to HALF_EVEN afterwards.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alerts.DecimalInputFilter;
import app.databinding.AbstractSubProductBinding;
import app.util.OrderPreferences;
import app.util.UserPreferences;

import androidx.core.content.ContextCompat;

import com.ixdato.calbebex.model.firstsync.ProductToUnit;
import com.ixdato.calbebex.model.local.SaveProduct;
import com.ixdato.calbebex.ui.product.ProductDetailActivity;

import com.ixdato.calbebex.network.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Throughout the class, a value that formats to zero under HALF_EVEN is formatted again with
 * CEILING, so a small positive amount shows as the smallest visible step. For example, 0.004 with
 * two fraction digits gives 0.00 under HALF_EVEN but 0.01 under CEILING.
 */
public class ProductListAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Unit choices per product id, read by bindItem and the spinner. When a product has no saved
     * cart entry, the entry at index 0 becomes its default display unit. Nothing in this class
     * fills the map, so it must be populated before rows bind for any spinner to appear.
     */
    public LongSparseArray<ArrayList<ProductToUnit>> productUnits = new LongSparseArray<>();
    /**
     * Cart entries keyed by product id, loaded once in the constructor. saveCartItem adds,
     * replaces or removes entries, and bindItem restores row state from them, so a row scrolled
     * out of view and back keeps its quantity, unit and remark.
     */
    public LongSparseArray<SaveProduct> savedProducts;
    /**
     * Prefix that bindItem joins with each row's url to load its thumbnail.
     */
    public String thumbnailBaseUrl;
    public boolean isRetailer;
    public String currencySign;
    /**
     * Currency factor for the multi-currency line; a value of exactly 1 hides that line in every
     * row.
     */
    public double conversionRate;
    public boolean showUnitSpinner;
    public boolean showDiscount;
    public boolean showRemark;
    public boolean remarkEnabled;
    public boolean showStock;
    public boolean warnOverStock;
    public boolean canEditUnit;
    /**
     * Shared by all rows. Callers set its fraction digits to the relevant unit's decimal count
     * before each use, so the two-digit setup in the constructor only lasts until the first row
     * binds.
     */
    public DecimalFormat quantityFormat;
    public DecimalFormat rateFormat;
    public String module;

    /**
     * Reads user level, currency code, saved cart and tenant from preferences once, so later
     * changes to those preferences do not reach an adapter that already exists.
     */
    public ProductListAdapter(Context context, Cursor cursor, boolean showDiscount, boolean remarkEnabled, boolean showRemark, boolean showStock, boolean warnOverStock, String module,boolean showUnitSpinner,boolean canEditUnit,double conversionRate) {
        super(context, null);
        // Level 0 counts as a retailer; stock figures and over-stock colouring appear only when
        // this is true.
        this.isRetailer = (UserPreferences.getLevel(context)==0);
        this.currencySign = UserPreferences.getCurrencyDecimalCode(context);
        this.conversionRate=conversionRate;
        this.savedProducts = OrderPreferences.getSavedProducts(context);
        // The thumbnail URL is the upload URL, then the tenant, then a fixed path segment, joined
        // with no separators added here.
        this.thumbnailBaseUrl = ApiClient.getUploadUrl(context) + UserPreferences.getTenant(context) + "product/thumbnail/";
        this.showUnitSpinner=showUnitSpinner;
        this.showDiscount = showDiscount;
        this.showRemark = showRemark;
        this.remarkEnabled = remarkEnabled;
        this.showStock = showStock;
        this.warnOverStock = warnOverStock;
        this.module = module;
        this.canEditUnit=canEditUnit;
        // US symbols keep the decimal separator a dot, so the Double.parseDouble calls that read
        // formatted text back work in any device locale.
        this.quantityFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        this.quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        this.quantityFormat.setMaximumFractionDigits(2);
        this.quantityFormat.setMinimumFractionDigits(2);
        this.rateFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        this.rateFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        this.rateFormat.setMinimumFractionDigits(2);
        this.rateFormat.setMaximumFractionDigits(2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractSubProductBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_product_layout_list, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(binding);
        return viewHolder;
    }

    /**
     * Spinner adapter over one product's units; bindItem creates a new one each time it binds a
     * row with unit data.
     */
    public class UnitSpinnerAdapter extends BaseAdapter {
        public ArrayList<ProductToUnit> units;

        public UnitSpinnerAdapter(ArrayList<ProductToUnit> units) {
            this.units = units;
        }

        @Override
        public int getCount() {
            return units.size();
        }

        @Override
        public Object getItem(int position) {
            return units.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the unit id, which bindItem compares against displayUnitId to
            // pick the selection.
            return units.get(position).getUnitId().intValue();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when one is given; the inflated layout's root must be a
            // TextView for the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.row_attribute_spinner_textview, null, false);
            }
            ((TextView) convertView).setText(units.get(position).getUnitName());
            return convertView;
        }
    }

    /**
     * Holds one row's binding and the product's values in both base-unit and display-unit form.
     * The listeners set up in the constructor read and write these fields, so bindItem must fill
     * them before the user edits the row.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public AbstractSubProductBinding binding;
        public long productId;
        public String name;
        public String code;
        public String url;
        public double discount;
        public double offerDiscount;
        public double stock;
        public double lowStock;
        public int isNew;
        public double tax;
        /**
         * Base unit of the product, taken from product_unit_id or from the saved entry; rate and
         * quantity are expressed in this unit.
         */
        public long unitId;
        public double rate;
        public String unit;
        public double quantity;
        public int decimalPoint;
        /**
         * Base units per one display unit: quantity = displayQuantity × conversationRate and
         * displayRate = rate × conversationRate. A value of 1 means the display unit is the base
         * unit.
         */
        public double conversationRate;
        public String remark;
        /**
         * Quantity as typed, in the display unit; 0 means nothing has been entered.
         */
        public double displayQuantity;
        public long displayUnitId;
        public int unitDecimalPoint;
        public double displayRate;
        /**
         * False while bindItem or the spinner listener writes text into the row. While it is
         * false, the quantity watcher keeps holder.quantity as it is instead of recomputing it
         * from the field.
         */
        public boolean bound;
        /**
         * When false, the next spinner selection callback is skipped. bindItem sets it to false
         * only for rows that already carry a quantity.
         */
        public boolean unitSelectionReady;
        public String displayUnitName;

        /**
         * Both edit texts get a QuantityTextWatcher, and the watcher tells them apart by view id.
         * An edit to the remark field therefore only triggers a cart save.
         */
        public ProductViewHolder(AbstractSubProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // TextWatcher for quantity edit text.
            QuantityTextWatcher quantityTextWatcher = new QuantityTextWatcher(this.binding.quantityEditText, this);
            this.binding.quantityEditText.addTextChangedListener(quantityTextWatcher);
            // TextWatcher for remark edit text.
            QuantityTextWatcher remarkTextWatcher = new QuantityTextWatcher(this.binding.remarkEditText, this);
            this.binding.remarkEditText.addTextChangedListener(remarkTextWatcher);
            // Productid and module are read when the click happens, so the detail screen opens for
            // whichever product is bound to this recycled row at that moment.
            this.binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("product_id", productId);
                    intent.putExtra("module", module);
                    context.startActivity(intent);
                }
            });
            // When units cannot be edited the spinner is disabled, but bindItem still sets its
            // adapter and selection so the unit is shown.
            this.binding.unitSpinner.setEnabled(canEditUnit);
            // The tag lets the selection listener reach its holder through the spinner.
            this.binding.unitSpinner.setTag(this);
            this.binding.unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ProductViewHolder holder = (ProductViewHolder) binding.unitSpinner.getTag();
                    // The spinner fires this callback when bindItem sets its adapter and
                    // selection. For a row bound with a quantity, that first callback is skipped,
                    // so the saved display values are not converted again. Every later selection
                    // is handled, because the flag is set to true at the end.
                    if (holder.unitSelectionReady) {
                        ProductToUnit selectedUnit = (ProductToUnit) binding.unitSpinner.getAdapter().getItem(position);
                        // Clearing bound before the setText below stops the quantity watcher from
                        // recomputing holder.quantity from the newly formatted text; the base
                        // quantity is set explicitly a few lines later.
                        holder.bound = false;
                        holder.displayUnitId = selectedUnit.getUnitId().intValue();
                        holder.conversationRate = selectedUnit.getConversationRate();
                        holder.unitDecimalPoint = selectedUnit.getUnitDecimalPoint();
                        holder.displayUnitName = selectedUnit.getUnitName();
                        // Display rate is the base rate times the conversion factor; for example,
                        // rate 5.00 with conversationRate 12 gives 60.00.
                        double displayRate = holder.rate * holder.conversationRate;
                        if (Double.parseDouble(rateFormat.format(displayRate)) == 0.0) {
                            rateFormat.setRoundingMode(RoundingMode.CEILING);
                        }
                        holder.displayRate = Double.parseDouble(rateFormat.format(holder.rate * holder.conversationRate));
                        rateFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                        // A quantity is converted only when the field has text; an empty field
                        // stays empty after a unit change.
                        if (!TextUtils.isEmpty(binding.quantityEditText.getText().toString().trim())) {
                            quantityFormat.setMinimumFractionDigits(holder.unitDecimalPoint);
                            quantityFormat.setMaximumFractionDigits(holder.unitDecimalPoint);
                            // The filter is rebuilt with the new unit's decimal count, so what the
                            // user can type matches the display format.
                            binding.quantityEditText.setFilters(new InputFilter[]{new DecimalInputFilter(7, holder.unitDecimalPoint)});
                            double displayQuantity = holder.quantity / holder.conversationRate;
                            if (Double.parseDouble(quantityFormat.format(displayQuantity)) == 0.0) {
                                quantityFormat.setRoundingMode(RoundingMode.CEILING);
                            }
                            // Converts the stored base quantity into the new unit; for example, 30
                            // base units with conversationRate 12 and two unit decimals gives
                            // 2.50.
                            holder.displayQuantity = Double.parseDouble(quantityFormat.format(holder.quantity / holder.conversationRate));
                            quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                            quantityFormat.setMinimumFractionDigits(holder.decimalPoint);
                            quantityFormat.setMaximumFractionDigits(holder.decimalPoint);
                            // Recomputes the base quantity from the rounded display quantity so
                            // the two forms agree. For example, 10 base units at rate 3 with zero
                            // unit decimals displays as 3, and quantity then becomes 9.00.
                            holder.quantity = Double.parseDouble(quantityFormat.format(holder.displayQuantity * holder.conversationRate));
                            // Switches the formatter back to unit decimals before writing the
                            // field. The setText fires the quantity watcher, which saves the row
                            // while bound is false.
                            quantityFormat.setMinimumFractionDigits(holder.unitDecimalPoint);
                            quantityFormat.setMaximumFractionDigits(holder.unitDecimalPoint);
                            binding.quantityEditText.setText(quantityFormat.format(holder.displayQuantity));
                            binding.quantityEditText.setSelection(binding.quantityEditText.getText().toString().length());
                        }
                        // Uses the same visibility rule as bindItem ("ordertab" module and a
                        // retailer), but shows the stock converted into the newly chosen unit.
                        if (showStock && module.equals("ordertab") && isRetailer) {
                            quantityFormat.setMinimumFractionDigits(holder.unitDecimalPoint);
                            quantityFormat.setMaximumFractionDigits(holder.unitDecimalPoint);
                            if (holder.stock >= 0) {
                                double displayStock = holder.stock / holder.conversationRate;
                                if (Double.parseDouble(quantityFormat.format(displayStock)) == 0.0) {
                                    quantityFormat.setRoundingMode(RoundingMode.CEILING);
                                }
                                binding.stockTextView.setText(quantityFormat.format(holder.stock / holder.conversationRate));
                                quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                            } else {
                                binding.stockTextView.setText(quantityFormat.format(0));
                            }
                            // The colour is chosen from base stock: zero or less gives red, below
                            // lowStock gives orange, and anything else gives green. For example,
                            // stock 5 with lowStock 10 is orange.
                            binding.stockTextView.setTextColor(ContextCompat.getColor(context, (holder.stock <= 0) ? R.color.color_dark_red : holder.stock < holder.lowStock ? R.color.color_calbebex_orange : R.color.color_dark_green));
                            binding.stockTextView.setVisibility(View.VISIBLE);
                            // The quantity text turns red only when over-stock warnings are on and
                            // the typed amount exceeds stock in the display unit; for example,
                            // stock 24 at rate 12 is 2, so a typed 3 turns red.
                            binding.quantityEditText.setTextColor(ContextCompat.getColor(context, (warnOverStock && holder.displayQuantity > 0 && (holder.stock / holder.conversationRate) < holder.displayQuantity) ? R.color.color_dark_red : R.color.color_gray_dark));
                        } else {
                            binding.stockTextView.setVisibility(View.GONE);
                        }
                        // Both price texts are recomputed in the new unit. The discount and offer
                        // discount are applied together as one percentage: 60.00 with 10 and 5
                        // gives 51.00.
                        binding.originalRateTextView.setText(rateFormat.format(holder.displayRate));
                        binding.discountedRateTextView.setText(rateFormat.format(holder.displayRate * (1 - ((holder.discount + holder.offerDiscount) / 100))));
                        updateConversionText(holder);
                        holder.bound = true;
                        // Saves again only if the saved entry records a different display unit;
                        // this check itself adds no entry for a row that is absent from the cart.
                        if (savedProducts.indexOfKey(holder.productId) >= 0) {
                            SaveProduct savedProduct = savedProducts.get(holder.productId);
                            if (savedProduct.getDisplayUnitId() != selectedUnit.getUnitId().intValue()) {
                                saveCartItem(holder);
                            }
                        }
                    }
                    // Set after every callback, so only the first callback after bindItem can ever
                    // be skipped.
                    holder.unitSelectionReady = true;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        /**
         * One watcher class serves both edit texts. For quantity edits it recomputes the base
         * quantity, the row amount and the colours; for any edit it saves the row.
         */
        public class QuantityTextWatcher implements TextWatcher {
            public EditText editText;
            public ProductViewHolder holder;

            public QuantityTextWatcher(EditText editText, ProductViewHolder holder) {
                this.editText = editText;
                this.holder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Resets the shared rate formatter's rounding in case an earlier step left it at
                // CEILING.
                rateFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                if (editText.getId() != binding.remarkEditText.getId()) {
                    // A leading "." is replaced with "0.". That setText re-enters this method with
                    // "0.", which the parsing below treats as 0.
                    if (s.toString().startsWith(".")) {
                        editText.setText("0.");
                        editText.setSelection(editText.length());
                    }
                    if (bound && editText.getId() == R.id.sub_product_quantity_edit_text) {
                        // Empty text and "0." both count as zero; any other text is parsed as a
                        // double, so the input filter must keep the field numeric.
                        holder.displayQuantity = (!TextUtils.isEmpty(binding.quantityEditText.getText().toString()) && !binding.quantityEditText.getText().toString().equals("0.")) ? Double.parseDouble(binding.quantityEditText.getText().toString()) : 0.0;
                        quantityFormat.setMinimumFractionDigits(holder.decimalPoint);
                        quantityFormat.setMaximumFractionDigits(holder.decimalPoint);
                        // Base quantity uses the base unit's decimal count. For example, typing
                        // 0.01 with conversationRate 0.1 and two base decimals gives 0.001, which
                        // is 0.00 under HALF_EVEN and so becomes 0.01 under CEILING.
                        if (Double.parseDouble(quantityFormat.format(holder.displayQuantity * holder.conversationRate)) == 0.0) {
                            quantityFormat.setRoundingMode(RoundingMode.CEILING);
                        }
                        holder.quantity = Double.parseDouble(quantityFormat.format(holder.displayQuantity * holder.conversationRate));
                        quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                    }
                    // Row amount is the discounted display rate plus tax, times the display
                    // quantity. For example, displayRate 100 with discount 10 and offer 5 gives
                    // 85; tax 18 makes it 100.30; quantity 2 gives 200.60.
                    double itemPrice = holder.displayRate - (holder.displayRate * (holder.discount + holder.offerDiscount) / 100);
                    double totalSum = itemPrice + (itemPrice * holder.tax / 100);
                    double quantity = holder.displayQuantity;
                    double totalPrice = totalSum * quantity;

                    binding.amountTextView.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(currencySign), rateFormat.format(totalPrice)));
                    /*Update stock color too*/
                    if (showStock && warnOverStock && module.equals("ordertab") && isRetailer) {
                        // Red when the typed display quantity is larger than stock converted into
                        // the display unit.
                        if (holder.displayQuantity > 0 && (holder.stock / holder.conversationRate) < holder.displayQuantity) {
                            holder.binding.quantityEditText.setTextColor(ContextCompat.getColor(context, R.color.color_dark_red));
                        } else {
                            holder.binding.quantityEditText.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dark));
                        }
                    } else {
                        holder.binding.quantityEditText.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dark));
                    }
                    // The conversion text depends on holder.quantity, so it is refreshed only for
                    // quantity edits and only while unit spinners are shown.
                    if (showUnitSpinner && editText.getId() == binding.quantityEditText.getId()) {
                        updateConversionText(holder);
                    }
                }
                // Runs for remark edits as well as quantity edits, so a changed remark is also
                // written to the cart.
                saveCartItem(holder);
            }
        }

        /**
         * Writes the row's current state into savedProducts. An empty or non-positive quantity
         * removes the entry, and any other quantity replaces it with a fresh SaveProduct. The
         * method then marks the order as saved and stores the cart size.
         */
        public void saveCartItem(ProductViewHolder holder) {
            String quantityToOrder = holder.binding.quantityEditText.getText().toString();
            // Text that begins with "." is skipped; the watcher rewrites it to "0." and the nested
            // call does the save.
            if (!quantityToOrder.startsWith(".")) {
                SaveProduct orderProduct;
                String remark = holder.binding.remarkEditText.getText().toString().trim();
                // "0." parses to 0 here, so it removes the entry rather than saving a zero
                // quantity.
                if (TextUtils.isEmpty(holder.binding.quantityEditText.getText().toString()) || Double.parseDouble(holder.binding.quantityEditText.getText().toString()) <= 0) {
                    if (savedProducts.indexOfKey(holder.productId) >= 0) {
                        savedProducts.remove(holder.productId);
                    }
                } else {
                    orderProduct = new SaveProduct();
                    orderProduct.setId((int) holder.productId);
                    orderProduct.setName(holder.name);
                    orderProduct.setCode(holder.code);
                    orderProduct.setRate(holder.rate);
                    orderProduct.setConversationRate(holder.conversationRate);
                    orderProduct.setDisplayRate(displayRate);
                    orderProduct.setStock(holder.stock);
                    orderProduct.setUnitId((int) holder.unitId);
                    orderProduct.setDisplayUnitId((int) holder.displayUnitId);
                    orderProduct.setDisplayUnitName(holder.displayUnitName);
                    // The base quantity comes from the holder, while the display quantity is
                    // parsed straight from the field, so both unit forms are stored.
                    orderProduct.setQuantity(holder.quantity);
                    orderProduct.setDisplayQuantity(Double.parseDouble(quantityToOrder));
                    orderProduct.setDiscount(holder.discount);
                    orderProduct.setOfferDiscount(holder.offerDiscount);
                    orderProduct.setUrl(holder.url);
                    orderProduct.setTax(holder.tax);
                    orderProduct.setRemark(remark);
                    orderProduct.setUnitDecimalPoint(holder.unitDecimalPoint);
                    orderProduct.setDefaultDecimalPoint(holder.decimalPoint);
                    savedProducts.put(holder.productId, orderProduct);
                }
                // The flag and count are updated after removals too, so the stored count always
                // follows the map's current size.
                OrderPreferences.setOrderSaved(context, true);
                updateSavePreference(context, savedProducts.size());
            }
        }
    }

    /**
     * Stores the cart size under "count" in the ORDER_PREF file; apply() writes it asynchronously.
     */
    private static void updateSavePreference(Context context, int count) {
        SharedPreferences sp = context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE);
        sp.edit().putInt("count", count).apply();
    }

    /**
     * When the display unit differs from the base unit, shows the base-unit equivalent: the base
     * quantity, base unit name, currency sign and base rate, for example "12.00 pcs X $ 5.00".
     * With no quantity yet, the conversion rate is shown instead, as the base amount in one
     * display unit. Otherwise the line is hidden.
     */
    public final void updateConversionText(ProductViewHolder holder) {
        if (holder.unitId != holder.displayUnitId) {
            StringBuilder builder = new StringBuilder();
            // Leaves base decimals set on the shared formatter. Each caller invokes this method
            // after its own display-unit formatting, and bindItem resets the digits for the next
            // row.
            quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
            quantityFormat.setMinimumFractionDigits(holder.decimalPoint);
            quantityFormat.setMaximumFractionDigits(holder.decimalPoint);
            if (holder.quantity == 0) {
                if (Double.parseDouble(quantityFormat.format(holder.conversationRate)) == 0.0) {
                    quantityFormat.setRoundingMode(RoundingMode.CEILING);
                }
                builder.append(quantityFormat.format(holder.conversationRate));
                quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
            } else {
                builder.append(quantityFormat.format(holder.quantity));
            }
            builder.append(" ").append(holder.unit).append(" X ").append(Html.fromHtml(currencySign)).append(" ").append(rateFormat.format(holder.rate));
            holder.binding.baseQtyRateTextView.setVisibility(View.VISIBLE);
            holder.binding.baseQtyRateTextView.setText(builder);
        } else {
            holder.binding.baseQtyRateTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the holder in a fixed order: cursor columns, then saved-cart overrides or unit
     * defaults, then formatter digits, then views, then the spinner, and finally the bound flag.
     * bound stays false throughout, so text set here does not recompute the base quantity in the
     * watcher.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        // Each getColumnIndex below needs its named column in the cursor's projection.
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        holder.productId = cursor.getLong(cursor.getColumnIndex("id"));
        holder.name = (cursor.isNull(cursor.getColumnIndex("name"))) ? "" : cursor.getString(cursor.getColumnIndex("name"));
        holder.code = (cursor.isNull(cursor.getColumnIndex("code"))) ? "" : cursor.getString(cursor.getColumnIndex("code"));
        holder.url = (cursor.isNull(cursor.getColumnIndex("url"))) ? "" : cursor.getString(cursor.getColumnIndex("url"));
        holder.discount = cursor.getDouble(cursor.getColumnIndex("discount"));
        holder.offerDiscount = cursor.getDouble(cursor.getColumnIndex("offer_discount"));
        holder.isNew = cursor.getInt(cursor.getColumnIndex("is_new"));
        holder.tax = cursor.getDouble(cursor.getColumnIndex("tax"));
        holder.unitId = cursor.getLong(cursor.getColumnIndex("product_unit_id"));
        holder.rate = cursor.getDouble(cursor.getColumnIndex("rate"));
        holder.unit = (cursor.isNull(cursor.getColumnIndex("unit"))) ? "" : cursor.getString(cursor.getColumnIndex("unit"));
        holder.decimalPoint=cursor.getInt(cursor.getColumnIndex("decimal_point"));
        // Resets state left by the product that last used this recycled holder; a saved entry or
        // default unit below may replace these values.
        holder.conversationRate=1;
        // The cursor's remark is used only when remarks are enabled; a saved remark still replaces
        // it below.
        holder.remark = (cursor.isNull(cursor.getColumnIndex("remark")) || !remarkEnabled) ? "" : cursor.getString(cursor.getColumnIndex("remark"));
        holder.quantity = 0;
        holder.bound=false;
        // Stock columns are read only for the "ordertab" module; every other module uses 0.
        if (module.equals("ordertab")) {
            holder.stock = cursor.getDouble(cursor.getColumnIndex("stock"));
            holder.lowStock = cursor.getDouble(cursor.getColumnIndex("low_stock"));
        } else {
            holder.stock = 0;
            holder.lowStock = 0;
        }
        // A saved entry overrides cursor values for quantity, discount, rate, units and remark, so
        // the row shows what the user entered earlier.
        if (savedProducts.indexOfKey(holder.productId) >= 0) {
            SaveProduct savedProduct = savedProducts.get(holder.productId);
            holder.quantity = savedProduct.getQuantity();
            holder.displayQuantity = savedProduct.getDisplayQuantity();
            holder.discount =  savedProduct.getDiscount();
            holder.rate = savedProduct.getRate();
            holder.displayRate=savedProducts.get(holder.productId).getDisplayRate();
            holder.displayUnitName = savedProduct.getDisplayUnitName();
            holder.remark = savedProduct.getRemark();
            holder.unitDecimalPoint=savedProduct.getUnitDecimalPoint();
            holder.displayUnitId=savedProduct.getDisplayUnitId();
            holder.decimalPoint=savedProduct.getDefaultDecimalPoint();
            holder.unitDecimalPoint=savedProduct.getUnitDecimalPoint();
            holder.unitId =savedProduct.getUnitId();
            holder.conversationRate=savedProduct.getConversationRate();
        } else {
            holder.displayRate=holder.rate;
            holder.displayQuantity = 0;
            holder.displayUnitName = holder.unit;
            // Without a saved entry, the first unit listed for the product becomes the display
            // unit, along with its conversion factor, decimals and name.
            if (showUnitSpinner && productUnits.indexOfKey(holder.productId) >= 0) {
                holder.displayUnitId = productUnits.get(holder.productId).get(0).getUnitId().intValue();
                holder.conversationRate = productUnits.get(holder.productId).get(0).getConversationRate();
                holder.unitDecimalPoint=productUnits.get(holder.productId).get(0).getUnitDecimalPoint();
                holder.displayUnitName=productUnits.get(holder.productId).get(0).getUnitName();
            } else {
                // Without unit data, both decimal counts fall back to 2 and the display unit is
                // the base unit.
                holder.decimalPoint=2;
                holder.unitDecimalPoint=2;
                holder.conversationRate = 1;
                holder.displayUnitId = holder.unitId;
            }
        }
        // Quantity and stock formatting in the rest of this method uses the display unit's decimal
        // count.
        quantityFormat.setMaximumFractionDigits(holder.unitDecimalPoint);
        quantityFormat.setMinimumFractionDigits(holder.unitDecimalPoint);
        // Thumbnail is loaded with fit(), using the same no-image drawable as the placeholder and
        // the error image.
        RequestCreator request = Picasso.get().load(thumbnailBaseUrl + holder.url);
        request.fit();
        ImageLoadingOptions.configurePlaceholders(request, R.drawable.ic_no_image, R.drawable.ic_no_image);
        request.into(holder.binding.imageView, null);
        holder.binding.isNewImageView.setVisibility(holder.isNew == 1 ? View.VISIBLE : View.GONE);
        // With a code, the name reads as the bracketed code, a space, then the name. The first
        // code.length() + 2 characters are greyed, so a code of "A1" greys four characters.
        if (!TextUtils.isEmpty(holder.code)) {
            SpannableString spannableString = new SpannableString(String.format(context.getString(R.string.string_format_with_brackets), holder.code) + " " + holder.name);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_gray)), 0, holder.code.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.nameTextView.setText(spannableString);
        } else {
            holder.binding.nameTextView.setText(holder.name);
        }
        if (holder.tax > 0) {
            holder.binding.taxTextView.setVisibility(View.VISIBLE);
            holder.binding.taxTextView.setText(String.format(context.getString(R.string.string_product_tax), holder.tax));
        } else {
            holder.binding.taxTextView.setVisibility(View.GONE);
        }
        if (holder.offerDiscount > 0) {
            holder.binding.offerDiscountTextView.setText(String.format(context.getString(R.string.string_format_for_offer_discount), holder.offerDiscount));
            holder.binding.offerTextFrameLayout.setVisibility(View.VISIBLE);
        } else {
            holder.binding.offerTextFrameLayout.setVisibility(View.INVISIBLE);
        }
        // Stock is shown in the display unit, and negative stock is displayed as zero; the colour
        // rules match those in the spinner listener.
        if (showStock && module.equals("ordertab") && isRetailer) {
            if (holder.stock >= 0) {
                double displayStock=holder.stock/holder.conversationRate;
                if (Double.parseDouble(quantityFormat.format(displayStock)) == 0.0) {
                    quantityFormat.setRoundingMode(RoundingMode.CEILING);
                }
                holder.binding.stockTextView.setText(quantityFormat.format(holder.stock/holder.conversationRate));
                quantityFormat.setRoundingMode(RoundingMode.HALF_EVEN);
            } else {
                holder.binding.stockTextView.setText(quantityFormat.format(0));
            }
            holder.binding.stockTextView.setTextColor(ContextCompat.getColor(context, (holder.stock <= 0) ? R.color.color_dark_red : holder.stock < holder.lowStock ? R.color.color_calbebex_orange : R.color.color_dark_green));
            holder.binding.stockTextView.setVisibility(View.VISIBLE);
            holder.binding.quantityEditText.setTextColor(ContextCompat.getColor(context, (warnOverStock && holder.displayQuantity > 0 && (holder.stock / holder.conversationRate) < holder.displayQuantity) ? R.color.color_dark_red : R.color.color_gray_dark));

        } else {
            holder.binding.stockTextView.setVisibility(View.GONE);
        }
        // Sets the filter before the text, so the filter allows the saved value's decimals. A zero
        // quantity shows as an empty field. This setText fires the watcher while bound is false,
        // which refreshes the amount and colour and calls saveCartItem.
        holder.binding.quantityEditText.setFilters(new InputFilter[]{new DecimalInputFilter(7, holder.unitDecimalPoint)});
        holder.binding.quantityEditText.setText(holder.displayQuantity != 0.0 ? quantityFormat.format(holder.displayQuantity) : "");
        if (showDiscount) {
            if (holder.discount > 0 || holder.offerDiscount > 0) {
                // The original rate is struck through and shown only when a discount or offer
                // discount applies.
                holder.binding.originalRateTextView.setPaintFlags(holder.binding.originalRateTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.binding.originalRateTextView.setVisibility(View.VISIBLE);
                holder.binding.originalRateTextView.setText(holder.displayRate > 0 ? rateFormat.format(holder.displayRate) : "");
            } else {
                holder.binding.originalRateTextView.setVisibility(View.GONE);
            }
            holder.binding.discountTextView.setText(holder.discount > 0 ? String.format(context.getString(R.string.string_format_for_discount), holder.discount) : "");
        } else {
            holder.binding.discountedRateTextView.setVisibility(View.VISIBLE);
            holder.binding.originalRateTextView.setVisibility(View.GONE);
            holder.binding.discountTextView.setVisibility(View.GONE);
        }
        // Discounted rate is displayRate × (1 − (discount + offerDiscount)/100), and it is shown
        // whether or not discounts are displayed.
        holder.binding.discountedRateTextView.setText(rateFormat.format(holder.displayRate * (1 - ((holder.discount + holder.offerDiscount) / 100))));
        holder.binding.remarkEditText.setVisibility(showRemark ? View.VISIBLE : View.GONE);
        holder.binding.remarkEditText.setText(holder.remark);
        if (showUnitSpinner){
            // Rows without a quantity accept the first spinner callback. Rows with a quantity skip
            // it, so their saved display values are not converted again.
            holder.unitSelectionReady = holder.displayQuantity == 0;
            updateConversionText(holder);
            holder.binding.unitTextView.setVisibility(View.GONE);
            if (productUnits.indexOfKey(holder.productId) >= 0) {
                holder.binding.unitSpinner.setAdapter(new UnitSpinnerAdapter(productUnits.get(holder.productId)));
                Spinner spinner = holder.binding.unitSpinner;
                // Looks for the position whose item id equals displayUnitId; if none matches, the
                // spinner keeps its default selection.
                long value = holder.displayUnitId;
                SpinnerAdapter adapter = spinner.getAdapter();
                if (adapter != null) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (adapter.getItemId(i) == value) {
                            // Passing false sets the selection without animation; the selection
                            // callback still fires afterwards and is gated by unitSelectionReady.
                            spinner.setSelection(i, false);
                            break;
                        }
                    }
                }
                holder.binding.unitSpinner.setVisibility(View.VISIBLE);
            } else {
                // Clearing the adapter keeps a recycled row from showing another product's units.
                holder.binding.unitSpinner.setAdapter(null);
                holder.binding.unitSpinner.setVisibility(View.GONE);
            }
        } else {
            holder.binding.unitSpinner.setVisibility(View.GONE);
            holder.binding.unitTextView.setText(holder.displayUnitName);
            holder.binding.unitTextView.setVisibility(View.VISIBLE);
        }
        // When conversionRate is not 1, the multi-currency line shows displayRate, the factor and
        // their product.
        holder.binding.multiCurrencyTextView.setVisibility(conversionRate==1?View.GONE:View.VISIBLE);
        if (conversionRate!=1){
            holder.binding.multiCurrencyTextView.setText(context.getString(R.string.string_product_converted_rate,
                    holder.displayRate,conversionRate,
                    holder.displayRate*conversionRate));
        }
        // From here on, quantity edits recompute holder.quantity in the watcher.
        holder.bound = true;
    }
}
