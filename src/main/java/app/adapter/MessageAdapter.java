/*
 * RecyclerView adapter for a chat thread. Every row uses one layout, and bindTo fills the sender
 * half for messages whose sender type is "account" and the receiver half otherwise. Text messages
 * are shown directly. For attachments, a saved local copy is previewed with an open handler; if
 * there is none, a remote thumbnail or file-type icon is shown with a download handler.
 * startDownload enqueues the request, and its callback writes the file and refreshes the row, so
 * the next bindTo finds the file.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import app.util.DateUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.model.message.Message;
import com.ixdato.calbebex.network.ApiClient;

import app.alerts.AppUtils;
import app.alerts.CircleTransformation;
import app.databinding.ChatMessageBinding;
import app.util.UserPreferences;

import app.storage.StorageUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.calbebex.customer.R;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MessageAdapter extends RecyclerView.Adapter {
  /**
   * The list is held by reference, not copied, so callers that change it must notify the adapter.
   */
  public final ArrayList<Message> messages;
  public final Context context;
  /**
   * attachmentDir is resolved once and later joined to attachment names by plain concatenation, so
   * paths land inside it only when it ends with a separator.
   */
  public final String accountName, accountImage, attachmentDir;
  /**
   * Tenant code read at construction. Every upload URL places it between the base URL and the
   * resource path.
   */
  public String companyCode;

  public MessageAdapter(Context context, ArrayList<Message> messages, String accountName, String accountImage) {
    this.messages = messages;
    this.context = context;
    this.accountName = accountName;
    this.accountImage = accountImage;
    attachmentDir = StorageUtils.getDirectoryPath(context, "Message Attachment");
    companyCode = UserPreferences.getTenant(context);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // There is one view type. Both halves live in the row layout, and bindTo hides the unused one.
    ChatMessageBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_message, parent, false);
    return new MessageViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder_, int position) {
    MessageViewHolder holder = (MessageViewHolder) viewHolder_;
    Message item = messages.get(position);
    holder.bindTo(item, position);
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  /**
   * Inner, non-static class, so holders can reach the adapter's fields. attachmentFile and
   * attachmentMimeType keep the last saved attachment bound here, for the open handlers.
   */
  public class MessageViewHolder extends RecyclerView.ViewHolder {
    public final ChatMessageBinding binding;
    public File attachmentFile;
    public String attachmentMimeType;

    public MessageViewHolder(ChatMessageBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public void bindTo(Message item, int position) {
      // Each branch sets the visibility of every widget it uses, because a recycled holder still
      // carries the state of the previous message.
      if (item.getSenderType().equals("account")) {
        binding.senderMessageLayout.setVisibility(View.VISIBLE);
        binding.receiverMessageLayout.setVisibility(View.GONE);
        binding.senderName.setText(accountName);
        binding.senderDate.setText(DateUtils.formatDate(item.getDate()));
        // The URL is upload base + tenant + "account/thumbnail/" + image name, and no separators
        // are added here.
        String url = ApiClient.getUploadUrl(context) + companyCode +
            "account/thumbnail/" + accountImage;
        RequestCreator imageRequest = Picasso.get().load(url);
        imageRequest.fit();
        imageRequest.noFade();
        imageRequest.transform(new CircleTransformation());
        imageRequest.placeholder(R.drawable.ic_user_circle);
        imageRequest.error(R.drawable.ic_user_circle);
        imageRequest.into(binding.senderProfile, null);
        // A non-empty text wins, and the attachment fields are then ignored.
        if (!TextUtils.isEmpty(item.getMessage())) {
          binding.senderImageLayout.setVisibility(View.GONE);
          binding.senderMessage.setText(item.getMessage());
        } else {
          String attachmentUrl = item.getAttachmentUrl();
          String mAttachmentUrl = item.getmAttachmentUrl();
          binding.senderImageLayout.setVisibility(View.VISIBLE);
          boolean fileExist = false;
          File file = null;
          // Look for a downloaded copy under either attachment name
          if (!TextUtils.isEmpty(mAttachmentUrl)) {
            String filepath = attachmentDir + mAttachmentUrl;
            file = new File(filepath);
            fileExist = file.exists();
          } else {
            // Null becomes empty here, so the fallback below copies a usable string.
            mAttachmentUrl = "";
          }
          // attachmentUrl is checked only if the first name found no file. Otherwise attachmentUrl
          // takes the first name, so the extension below comes from the name that matched. For
          // example, a saved "a.jpg" under mAttachmentUrl gives extension from "a.jpg". If both
          // names are empty, attachmentUrl becomes "", file stays null and fileExist stays false.
          if (!TextUtils.isEmpty(attachmentUrl) && !fileExist) {
            String filepath = attachmentDir + attachmentUrl;
            file = new File(filepath);
            fileExist = file.exists();
          } else {
            attachmentUrl = mAttachmentUrl;
          }
          // The extension decides the image-or-icon choice and is also stored as the type hint
          // used for opening.
          String extension = AppUtils.getFileExtension(attachmentUrl);
          if (fileExist) {
            boolean isImage = AppUtils.isImageExtension(extension);
            RequestCreator imageRequest_;
            // Images preview the local file itself. Other types show an icon resource chosen by
            // extension.
            if (isImage) {
              imageRequest_ = Picasso.get().load(file);
            } else {
              imageRequest_ = Picasso.get().load(AppUtils.getFileIconRes(extension));
            }
            imageRequest_.fit();
            ImageLoadingOptions.configurePlaceholders(imageRequest_, R.drawable.ic_no_image, R.drawable.ic_no_image);
            imageRequest_.into(binding.senderImage, null);
            binding.senderDownloadImage.setVisibility(View.GONE);
            binding.mediaSenderBackground.setVisibility(View.GONE);
            // Kept on the holder so the tap handler, which reads this holder from the tag, opens
            // this file.
            attachmentFile = file;
            attachmentMimeType = extension;
            binding.senderImage.setTag(this);
            binding.senderImage.setOnClickListener(new MessageTagClickListener(this));
          } else {
            boolean isImage = AppUtils.isImageExtension(extension);
            RequestCreator imageRequest_;
            if (isImage) {
              // The remote thumbnail always uses item.getAttachmentUrl(), not the name that may
              // have been substituted above.
              url = ApiClient.getUploadUrl(context) + companyCode +
                  "message/thumbnail/" + item.getAttachmentUrl();
              imageRequest_ = Picasso.get().load(url);
            } else {
              imageRequest_ = Picasso.get().load(AppUtils.getFileIconRes(extension));
            }
            imageRequest_.fit();
            ImageLoadingOptions.configurePlaceholders(imageRequest_, R.drawable.ic_no_image, R.drawable.ic_no_image);
            imageRequest_.into(binding.senderImage, null);
            binding.senderDownloadImage.setVisibility(View.VISIBLE);
            binding.mediaSenderBackground.setVisibility(View.VISIBLE);
            // The Message is set as the tag so the click handler can read its attachment name.
            binding.senderDownloadImage.setTag(item);
            binding.senderDownloadImage.setOnClickListener(new MessageAttachmentClickListener(this, position));
          }
        }
      } else {
        // The receiver side mirrors the sender side but checks only one attachment name and uses
        // AttachmentDownloadListener and AttachmentOpenListener.
        binding.receiverMessageLayout.setVisibility(View.VISIBLE);
        binding.senderMessageLayout.setVisibility(View.GONE);
        String url = ApiClient.getUploadUrl(context) + companyCode +
            "user/thumbnail/" + item.getUserImage();
        RequestCreator imageRequest = Picasso.get().load(url);
        imageRequest.fit();
        imageRequest.noFade();
        imageRequest.transform(new CircleTransformation());
        imageRequest.placeholder(R.drawable.ic_user_circle);
        imageRequest.error(R.drawable.ic_user_circle);
        imageRequest.into(binding.receiverProfile, null);
        binding.receiverName.setText(item.getUserName());
        binding.receiverDate.setText(DateUtils.formatDate(item.getDate()));
        if (!TextUtils.isEmpty(item.getMessage())) {
          binding.receiverImageLayout.setVisibility(View.GONE);
          binding.receiverMessage.setText(item.getMessage());
        } else {
          String attachmentUrl = item.getAttachmentUrl();
          binding.receiverImageLayout.setVisibility(View.VISIBLE);
          // With an empty name, this path is the directory itself, which exists. The emptiness
          // test below keeps that directory from being treated as the file.
          String filepath = attachmentDir + attachmentUrl;
          File file = new File(filepath);
          String extension = AppUtils.getFileExtension(attachmentUrl);
          if (!TextUtils.isEmpty(attachmentUrl) && file.exists()) {
            boolean isImage = AppUtils.isImageExtension(extension);
            RequestCreator imageRequest_;
            if (isImage) {
              imageRequest_ = Picasso.get().load(file);
            } else {
              imageRequest_ = Picasso.get().load(AppUtils.getFileIconRes(extension));
            }
            imageRequest_.fit();
            ImageLoadingOptions.configurePlaceholders(imageRequest_, R.drawable.ic_no_image, R.drawable.ic_no_image);
            imageRequest_.into(binding.receiverImage, null);
            binding.mediaReceiverBackground.setVisibility(View.GONE);
            binding.receiverDownloadImage.setVisibility(View.GONE);
            attachmentFile = file;
            attachmentMimeType = extension;
            binding.receiverImage.setTag(this);
            binding.receiverImage.setOnClickListener(new AttachmentOpenListener(this));
          } else {
            boolean isImage = AppUtils.isImageExtension(extension);
            RequestCreator imageRequest_;
            if (isImage) {
              url = ApiClient.getUploadUrl(context) + companyCode +
                  "message/thumbnail/" + item.getAttachmentUrl();
              imageRequest_ = Picasso.get().load(url);
            } else {
              imageRequest_ = Picasso.get().load(AppUtils.getFileIconRes(extension));
            }
            imageRequest_.fit();
            ImageLoadingOptions.configurePlaceholders(imageRequest_, R.drawable.ic_no_image, R.drawable.ic_no_image);
            imageRequest_.into(binding.receiverImage, null);
            binding.mediaReceiverBackground.setVisibility(View.VISIBLE);
            binding.receiverDownloadImage.setVisibility(View.VISIBLE);
            binding.receiverDownloadImage.setTag(item);
            // The position is captured at bind time, and the download callback later refreshes
            // that index.
            binding.receiverDownloadImage.setOnClickListener(new AttachmentDownloadListener(this, position));
          }
        }
      }
    }

    /**
     * Shows the spinner and hides the download button on the side picked by isImage (sender when
     * true). It then enqueues an asynchronous download of upload base + tenant +
     * "message/content/" + name. The callback uses the same name as the local file name and
     * refreshes the row at position.
     */
    public static void startDownload(MessageViewHolder holder, View view, String attachmentUrl, int position, boolean isImage) {
      if (isImage) {
        holder.binding.senderProgress.setVisibility(View.VISIBLE);
        holder.binding.senderDownloadImage.setVisibility(View.GONE);
      } else {
        holder.binding.receiverProgress.setVisibility(View.VISIBLE);
        holder.binding.receiverDownloadImage.setVisibility(View.GONE);
      }
      String url = ApiClient.getUploadUrl(holder.getAdapter().context) + holder.getAdapter().companyCode +
          "message/content/" + attachmentUrl;
      Call<ResponseBody> call = ApiClient.createService(holder.getAdapter().context, false).downloadAttachment(url);
      call.enqueue(new AttachmentDownloadCallback(holder, holder.getAdapter().context, call, view, isImage, attachmentUrl, position));
    }

    /**
     * Gives the listeners and callback the outer adapter, for its context, tenant code and
     * item-change notifications.
     */
    MessageAdapter getAdapter() {
      return MessageAdapter.this;
    }
  }
}
