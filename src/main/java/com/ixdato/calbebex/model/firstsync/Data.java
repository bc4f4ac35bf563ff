/*
 * Gathers every table a sync page can carry into one object that Gson fills and the storing code
 * reads table by table. Each field is a list under its table's JSON key, and only the key decides
 * what Gson fills, so several field and getter names differ from their keys; the orders list, for
 * one, is read from the key ordertab. Products, orders, deliveries, sales returns, complaints and
 * news each arrive apart from their child rows, and nothing in this class links a child to its
 * parent.
 */
package com.ixdato.calbebex.model.firstsync;

import com.ixdato.calbebex.model.Media;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.activity.ActivityType;
import com.ixdato.calbebex.model.brand.AccountBrand;
import com.ixdato.calbebex.model.brand.Brand;
import com.ixdato.calbebex.model.complaint.Complaint;
import com.ixdato.calbebex.model.complaint.ComplaintAttachment;
import com.ixdato.calbebex.model.complaint.ComplaintFeedbackType;
import com.ixdato.calbebex.model.complaint.ComplaintType;
import com.ixdato.calbebex.model.currency.Currency;
import com.ixdato.calbebex.model.message.Message;
import com.ixdato.calbebex.model.news.News;
import com.ixdato.calbebex.model.news.NewsAttachment;
import com.ixdato.calbebex.model.order.Order;
import com.ixdato.calbebex.model.order.OrderDelivery;
import com.ixdato.calbebex.model.order.OrderDeliveryProduct;
import com.ixdato.calbebex.model.order.OrderLog;
import com.ixdato.calbebex.model.order.OrderProduct;
import com.ixdato.calbebex.model.payment.PaymentCollection;
import com.ixdato.calbebex.model.payment.PaymentType;
import com.ixdato.calbebex.model.salesreturn.SalesReturn;
import com.ixdato.calbebex.model.salesreturn.SalesReturnProduct;
import com.ixdato.calbebex.model.user.Profile;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The rows of a firstSync or getData page, one list per table, each under its table's name. A
 * table the page does not carry keeps an empty list.
 */
public class Data {

    /**
     * The empty start values let a reader loop without a null check when a key is absent; a key
     * sent as JSON null would leave that field null instead.
     */
    @SerializedName("profile")
    private List<Profile> profile = new ArrayList<>();

    @SerializedName("company")
    private List<Company> company = new ArrayList<>();

    @SerializedName("user")
    private List<User> user = new ArrayList<>();

    @SerializedName("product_category")
    private List<ProductCategory> productCategory = new ArrayList<>();

    /**
     * Product rows come apart from their units, images, descriptions and unit links, which arrive
     * under product_unit, product_image, product_description and product_to_unit.
     */
    @SerializedName("product")
    private List<Product> product = new ArrayList<>();

    @SerializedName("product_unit")
    private List<ProductUnit> productUnit = new ArrayList<>();

    /**
     * The key is singular, product_image, while the field is plural; renaming the field is
     * harmless, but the key must stay as the server sends it.
     */
    @SerializedName("product_image")
    private List<ProductImage> productImages = new ArrayList<>();

    @SerializedName("product_description")
    private List<ProductDescription> productDescription = new ArrayList<>();

    @SerializedName("attribute")
    private List<Attribute> attribute = new ArrayList<>();

    @SerializedName("attribute_option")
    private List<AttributeOption> attributeOption = new ArrayList<>();

    /**
     * attribute_value and activity also come in ComplaintResponse, which uses the same
     * AttributeValue and Activity types.
     */
    @SerializedName("attribute_value")
    private List<AttributeValue> attributeValue = new ArrayList<>();

    /**
     * Here the key is plural and the field singular.
     */
    @SerializedName("company_settings")
    private List<CompanySettings> companySetting = new ArrayList<>();

    @SerializedName("transport")
    private List<Transport> transport = new ArrayList<>();

    /**
     * Key area fills areas; getAreas follows the field name, not the key.
     */
    @SerializedName("area")
    private List<Area> areas = new ArrayList<>();

    @SerializedName("activity_type")
    private List<ActivityType> activityType = new ArrayList<>();

    /**
     * From here on several fields add List to their name; their keys stay the bare table names.
     */
    @SerializedName("payment_type")
    private List<PaymentType> paymentTypeList = new ArrayList<>();

    @SerializedName("brand")
    private List<Brand> brandList = new ArrayList<>();

    @SerializedName("account_brand")
    private List<AccountBrand> accountBrandList = new ArrayList<>();

    @SerializedName("product_to_unit")
    private List<ProductToUnit> productToUnit = new ArrayList<>();

    @SerializedName("media")
    private List<Media> mediaList = new ArrayList<>();

    /**
     * Declared as ArrayList, not List, so getComplaintType and getComplaintFeedbackType hand out
     * ArrayList; Gson builds an ArrayList for either declared type.
     */
    @SerializedName("complaint_type")
    private ArrayList<ComplaintType> complaintType = new ArrayList<>();

    @SerializedName("complaint_feedback_type")
    private ArrayList<ComplaintFeedbackType> complaintFeedbackType = new ArrayList<>();

    @SerializedName("currency")
    private List<Currency> currencies = new ArrayList<>();

    /**
     * The tables below come only with getData, for the names sync.TableNames asks for.
     */
    @SerializedName("ordertab")
    private List<Order> order = new ArrayList<>();

    /**
     * Order lines arrive in their own list, apart from the orders under ordertab.
     */
    @SerializedName("order_product")
    private List<OrderProduct> orderProduct = new ArrayList<>();

    @SerializedName("order_log")
    private List<OrderLog> orderLog = new ArrayList<>();

    @SerializedName("order_delivery")
    private List<OrderDelivery> orderDelivery = new ArrayList<>();

    @SerializedName("order_delivery_product")
    private List<OrderDeliveryProduct> orderDeliveryProduct = new ArrayList<>();

    @SerializedName("message")
    private List<Message> message = new ArrayList<>();

    @SerializedName("news")
    private List<News> news = new ArrayList<>();

    @SerializedName("activity")
    private List<Activity> activity = new ArrayList<>();

    @SerializedName("payment_collection")
    private List<PaymentCollection> paymentCollection = new ArrayList<>();

    @SerializedName("sales_return")
    private List<SalesReturn> salesReturn = new ArrayList<>();

    @SerializedName("sales_return_product")
    private List<SalesReturnProduct> salesReturnProduct = new ArrayList<>();

    /**
     * Complaint rows and their attachments can also come through ComplaintResponse, with the same
     * Complaint and ComplaintAttachment types.
     */
    @SerializedName("complaint")
    private List<Complaint> complaint = new ArrayList<>();

    @SerializedName("complaint_attachment")
    private List<ComplaintAttachment> complaintAttachment = new ArrayList<>();

    /**
     * news_attachment sits last here but is just another key; Gson matches by key, not by field
     * order.
     */
    @SerializedName("news_attachment")
    private List<NewsAttachment> newsAttachment = new ArrayList<>();

    /**
     * Every getter returns the field list itself, not a copy; a caller that clears or adds to one
     * changes what later readers of this page see.
     */
    public List<Profile> getProfile() {
        return profile;
    }

    public List<Company> getCompany() {
        return company;
    }

    public List<User> getUser() {
        return user;
    }

    public List<ProductCategory> getProductCategory() {
        return productCategory;
    }

    public List<Product> getProduct() {
        return product;
    }

    public List<ProductUnit> getProductUnit() {
        return productUnit;
    }

    public List<ProductImage> getProductImages() {
        return productImages;
    }

    public List<ProductDescription> getProductDescription() {
        return productDescription;
    }

    public List<Attribute> getAttribute() {
        return attribute;
    }

    public List<AttributeOption> getAttributeOption() {
        return attributeOption;
    }

    public List<AttributeValue> getAttributeValue() {
        return attributeValue;
    }

    public List<CompanySettings> getCompanySetting() {
        return companySetting;
    }

    public List<Transport> getTransport() {
        return transport;
    }

    public List<Area> getAreas() {
        return areas;
    }

    public List<ActivityType> getActivityType() {
        return activityType;
    }

    public List<PaymentType> getPaymentTypeList() {
        return paymentTypeList;
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    public List<AccountBrand> getAccountBrandList() {
        return accountBrandList;
    }

    public List<ProductToUnit> getProductToUnit() {
        return productToUnit;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public ArrayList<ComplaintType> getComplaintType() {
        return complaintType;
    }

    public ArrayList<ComplaintFeedbackType> getComplaintFeedbackType() {
        return complaintFeedbackType;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }

    /**
     * Gives the rows read under the key ordertab.
     */
    public List<Order> getOrder() {
        return order;
    }

    public List<OrderProduct> getOrderProduct() {
        return orderProduct;
    }

    public List<OrderLog> getOrderLog() {
        return orderLog;
    }

    public List<OrderDelivery> getOrderDelivery() {
        return orderDelivery;
    }

    public List<OrderDeliveryProduct> getOrderDeliveryProduct() {
        return orderDeliveryProduct;
    }

    public List<Message> getMessage() {
        return message;
    }

    public List<News> getNews() {
        return news;
    }

    public List<Activity> getActivity() {
        return activity;
    }

    public List<PaymentCollection> getPaymentCollection() {
        return paymentCollection;
    }

    public List<SalesReturn> getSalesReturn() {
        return salesReturn;
    }

    public List<SalesReturnProduct> getSalesReturnProduct() {
        return salesReturnProduct;
    }

    public List<Complaint> getComplaint() {
        return complaint;
    }

    public List<ComplaintAttachment> getComplaintAttachment() {
        return complaintAttachment;
    }

    public List<NewsAttachment> getNewsAttachment() {
        return newsAttachment;
    }
}
