/*
 * Lists the dispatches of one order, or shows an empty message when there are none or no arguments
 * were passed. When the "filter_status" argument is true, the deliveries list must be assigned by
 * the caller; otherwise it is rebuilt from the local delivery table using the order's "id"
 * argument. The fromServer flag records which source was used and is passed to the adapter with
 * the list.
 */
package order.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DispatchAdapter;
import app.databinding.ListWithTitleBaseBinding;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.order.OrderDelivery;

import in.calbebex.customer.R;

import java.util.ArrayList;

public class OrderDispatchFragment extends Fragment
{
    /**
     * Assigned by the caller when the "filter_status" argument is true; otherwise replaced with
     * rows read from the local table.
     */
    public ArrayList<OrderDelivery> deliveries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        ListWithTitleBaseBinding binding=DataBindingUtil.inflate(inflater,R.layout.fragment_order_dispatch,container,false);
        View parent=binding.getRoot();
        Context context=getActivity();
        RecyclerView dispatchRecycler=binding.itemsRecyclerView;
        TextView noDispatchView=binding.titleView;

        boolean fromServer=false;
        Bundle bundle=getArguments();
        if(bundle!=null){
            // The list is taken as assigned; null becomes an empty list so the size check below is
            // safe.
            if(bundle.getBoolean("filter_status")){
                fromServer=true;
                if(deliveries==null){
                    deliveries=new ArrayList<>();
                }
            }
            else{
                // Uses the "id" argument; a value of 0 or less skips the query and leaves an empty
                // list, so the empty message shows.
                int orderId=bundle.getInt("id",0);
                deliveries=new ArrayList<>();
                if(orderId>0){
                    // Delivery rows are filtered by order id, passed as a query parameter on the
                    // delivery URI.
                    Uri uri=CALBEBEXContentProvider.orderDeliveryUri.buildUpon().appendQueryParameter("order_id",String.valueOf(orderId)).build();
                    Cursor cursor=context.getContentResolver().query(uri,null,null,null,null);
                    if(cursor!=null){
                        while(cursor.moveToNext()){
                            OrderDelivery delivery=new OrderDelivery();
                            delivery.setId(cursor.getInt(cursor.getColumnIndex("id")));
                            delivery.setOrderId(orderId);
                            // Null text columns become "" and a null serial number becomes "0", so
                            // the adapter gets no null strings for these fields.
                            delivery.setCode(cursor.isNull(cursor.getColumnIndex("code"))?"":cursor.getString(cursor.getColumnIndex("code")));
                            delivery.setSerialNo(cursor.isNull(cursor.getColumnIndex("serial_no"))?"0":cursor.getString(cursor.getColumnIndex("serial_no")));
                            delivery.setDate(cursor.isNull(cursor.getColumnIndex("date"))?"":cursor.getString(cursor.getColumnIndex("date")));
                            delivery.setProductCount(cursor.getInt(cursor.getColumnIndex("total_qty")));
                            delivery.setAmount(cursor.getDouble(cursor.getColumnIndex("total_rate")));
                            delivery.setTransportName(cursor.isNull(cursor.getColumnIndex("transport_name"))?"":cursor.getString(cursor.getColumnIndex("transport_name")));
                            delivery.setInvoiceNo(cursor.isNull(cursor.getColumnIndex("invoice_no"))?"":cursor.getString(cursor.getColumnIndex("invoice_no")));
                            delivery.setInvoiceDate(cursor.isNull(cursor.getColumnIndex("invoice_date"))?"":cursor.getString(cursor.getColumnIndex("invoice_date")));
                            delivery.setTnc(cursor.isNull(cursor.getColumnIndex("tnc"))?"":cursor.getString(cursor.getColumnIndex("tnc")));
                            delivery.setCurrencyId(cursor.getString(cursor.getColumnIndex("currency_id")));
                            delivery.setCurrencyConversationRate(cursor.getDouble(cursor.getColumnIndex("currency_conversation_rate")));
                            delivery.setCurrencyDecimalCode(cursor.getString(cursor.getColumnIndex("currency_decimal_code")));
                            // A missing delivery receipt id is stored as 0.
                            delivery.setDeliveryReceiptId(cursor.isNull(cursor.getColumnIndex("delivery_receipt_id"))?0:cursor.getLong(cursor.getColumnIndex("delivery_receipt_id")));
                            deliveries.add(delivery);
                        }
                        cursor.close();
                    }
                }
            }

            // Either the recycler or the empty-state title is shown, never both.
            if(deliveries.size()>0){
                dispatchRecycler.setHasFixedSize(true);
                dispatchRecycler.setLayoutManager(new LinearLayoutManager(context));
                dispatchRecycler.setAdapter(new DispatchAdapter(context,deliveries,fromServer));
                dispatchRecycler.setVisibility(View.VISIBLE);
                noDispatchView.setVisibility(View.GONE);
            }
            else{
                dispatchRecycler.setVisibility(View.GONE);
                noDispatchView.setVisibility(View.VISIBLE);
            }
        }
        else{
            // With no arguments nothing is loaded and only the empty-state view is shown.
            dispatchRecycler.setVisibility(View.GONE);
            noDispatchView.setVisibility(View.VISIBLE);
        }

        return parent;
    }

}
