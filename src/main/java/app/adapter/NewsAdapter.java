/*
 * Binds news items from a Cursor into RecyclerView rows. Each row shows a title, a relative post
 * time, a plain-text description and a list of attachments. bindItem hands the current cursor row
 * to NewsViewHolder.bindView, which reads the news columns and then queries the content provider
 * for that item's attachments. For each attachment it inflates a sub-row and fills an
 * AttachmentViewHolder. It then tags the download, thumbnail and pause views with that holder and
 * attaches NewsDownloadListener, NewsOpenListener and NewsDeleteListener.
 */
package app.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.network.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.alerts.AppUtils;
import app.databinding.AbstractNewsRowBinding;
import app.storage.StorageUtils;
import app.util.UserPreferences;

import in.calbebex.customer.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsAdapter extends CursorRecyclerAdapter {
	
	public final Context context2;
	public String uploadFolder;
	
	public NewsAdapter(Context context, Cursor cursor) {
		super(context, null);
		context2 = context;
		// The tenant value becomes the folder segment of each attachment thumbnail URL.
		uploadFolder = UserPreferences.getTenant(context);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int itemType) {
		AbstractNewsRowBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_news_layout, parent, false);
		return new NewsViewHolder(binding);
	}
	
	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	
	@Override
	public void bindItem(RecyclerView.ViewHolder generalViewHolder, Cursor cursor) {
		NewsViewHolder holder = (NewsViewHolder) generalViewHolder;
		cursor.moveToPosition(cursor.getPosition());
		holder.bindView(cursor);
	}
	
	@Override
	public int getItemCount() {
		return super.getItemCount();
	}
	
	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}
	
	public class NewsViewHolder extends RecyclerView.ViewHolder {
		
		public final TextView titleView;
		public final TextView dateView;
		public final TextView descriptionView;
		public final LinearLayout attachmentContainer;
		public AttachmentViewHolder attachmentHolder;
		
		public NewsViewHolder(AbstractNewsRowBinding binding) {
			super(binding.getRoot());
			titleView = binding.attachmentView;
			dateView = binding.timeAgoView;
			descriptionView = binding.descriptionView;
			attachmentContainer = binding.attachmentInnerLayout;
		}
		
		/**
		 * Fills one news row from the cursor's current row. The title, itp and text columns fall
		 * back to empty strings when null, and an empty itp or text hides the date or description
		 * view.
		 */
		public void bindView(Cursor cursor) {
			
			String newsTitle = "";
			if (!cursor.isNull(cursor.getColumnIndex("title"))) {
				newsTitle = cursor.getString(cursor.getColumnIndex("title"));
			}
			String newsItp = "";
			if (!cursor.isNull(cursor.getColumnIndex("itp"))) {
				newsItp = cursor.getString(cursor.getColumnIndex("itp"));
			}
			
			String newsText = "";
			if (!cursor.isNull(cursor.getColumnIndex("text"))) {
				newsText = cursor.getString(cursor.getColumnIndex("text"));
			}
			
			titleView.setText(newsTitle);
			
			if (!TextUtils.isEmpty(newsItp)) {
				// itp is converted to local time and must come back as yyyy-MM-dd HH:mm:ss. If
				// parsing fails, the time falls back to 0, the epoch, and the relative label is
				// measured from that instant.
				String clientTime = app.util.DateUtils.toLocalDateTime(newsItp);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
				long time;
				try {
					time = format.parse(clientTime).getTime();
				} catch (ParseException e) {
					e.getLocalizedMessage();
					time = 0L;
				}
				// A minimum resolution of 1000 ms gives spans in seconds or coarser units, such as
				// "5 minutes ago" for a post five minutes old.
				dateView.setText(DateUtils.getRelativeTimeSpanString(time, new Date().getTime(),
						1000).toString());
				dateView.setVisibility(View.VISIBLE);
			} else {
				dateView.setVisibility(View.GONE);
			}
			
			if (TextUtils.isEmpty(newsText)) {
				descriptionView.setVisibility(View.GONE);
			} else {
				descriptionView.setVisibility(View.VISIBLE);
				// HTML is reduced to plain text and trimmed, so markup and surrounding whitespace
				// never reach the view.
				descriptionView.setText(Html.fromHtml(newsText).toString().trim());
			}
			
			//set attachment details
			String id = cursor.getString(cursor.getColumnIndex("id"));
			ContentResolver resolver = context2.getContentResolver();
			// Each bind runs its own query for this news id's attachments with status 0; the
			// resulting cursor is closed once the sub-rows are built.
			Cursor cs = resolver.query(CALBEBEXContentProvider.newsAttachmentUri,
					null,
					"news_id = ? AND status= ?",
					new String[]{id, String.valueOf(0)}, null);
			
			if (cs != null) {
				if (cs.getCount() > 0) {
					// Old attachment views are cleared only when there are attachments to show;
					// with none, the container is hidden instead.
					attachmentContainer.removeAllViews();
					while (cs.moveToNext()) {
						View newsView = LayoutInflater.from(attachmentContainer.getContext()).inflate(R.layout.row_news_attachment_layout, null);
						attachmentHolder = new AttachmentViewHolder(newsView);
						String fileName = cs.getString(cs.getColumnIndex("name"));
						String file = cs.getString(cs.getColumnIndex("url"));
						String filePath = AppUtils.getFileExtension(file);
						
						// The download button shows only when no file of this name exists in the
						// local News Attachment directory, so an attachment already on disk offers
						// no download.
						File dummyFile = new File(StorageUtils.getDirectoryPath(context2, "News Attachment") + fileName);
						if (!dummyFile.exists()) {
							attachmentHolder.downloadButton.setVisibility(View.VISIBLE);
						} else {
							attachmentHolder.downloadButton.setVisibility(View.GONE);
						}
						attachmentHolder.pauseButton.setVisibility(View.GONE);
						// When AppUtils.isImageExtension accepts the value derived from the URL, a
						// Picasso thumbnail is loaded from upload URL + tenant folder +
						// news/thumbnail/ + file, with ic_no_image while loading or on error.
						// Other files show their name and a type icon instead.
						if (AppUtils.isImageExtension(filePath)) {
							String imageUrl = ApiClient.getUploadUrl(context2) + uploadFolder + "news/thumbnail/" + file;
							RequestCreator request = Picasso.get().load(imageUrl);
							request.fit();
							request.centerCrop();
							request.placeholder(R.drawable.ic_no_image);
							request.error(R.drawable.ic_no_image);
							request.into(attachmentHolder.thumbnailView, null);
						} else {
							attachmentHolder.nameView.setText(fileName);
							attachmentHolder.nameView.setVisibility(View.VISIBLE);
							attachmentHolder.typeIconView.setImageResource(AppUtils.getFileIconRes(filePath));
							attachmentHolder.typeIconView.setVisibility(View.VISIBLE);
						}
						attachmentHolder.fileName = fileName;
						attachmentHolder.fileUrl = file;
						attachmentHolder.filePath = filePath;
						
						// Each button carries its own AttachmentViewHolder as its tag. This is
						// needed because the attachmentHolder field is overwritten on every loop
						// pass and ends up holding only the last attachment.
						attachmentHolder.downloadButton.setTag(attachmentHolder);
						attachmentHolder.downloadButton.setOnClickListener(new NewsDownloadListener(this));
						
						attachmentHolder.thumbnailView.setTag(attachmentHolder);
						attachmentHolder.thumbnailView.setOnClickListener(new NewsOpenListener(this));
						
						attachmentHolder.pauseButton.setTag(attachmentHolder);
						attachmentHolder.pauseButton.setOnClickListener(new NewsDeleteListener(this));
						
						attachmentContainer.addView(newsView);
					}
					attachmentContainer.setVisibility(View.VISIBLE);
				} else {
					attachmentContainer.setVisibility(View.GONE);
				}
				cs.close();
			}
		}

		/**
		 * Exposes the enclosing adapter to code that holds only this holder.
		 */
		public NewsAdapter getAdapter() {
			return NewsAdapter.this;
		}
		
		/**
		 * Holds the views of one inflated attachment row together with that attachment's name, URL
		 * and derived type value. A click handler can then act on the attachment from the view's
		 * tag alone.
		 */
		public class AttachmentViewHolder {
			
			public String fileName;
			public String fileUrl;
			public String filePath;
			public final ImageView thumbnailView;
			public final ImageView typeIconView;
			public final ImageView downloadButton;
			public final ImageView pauseButton;
			public final TextView nameView;
			public final ProgressBar progressBar;
			
			public AttachmentViewHolder(View view) {
				this.thumbnailView = view.findViewById(R.id.sub_news_attachment_image_view);
				this.typeIconView = view.findViewById(R.id.sub_news_attachment_type_image_view);
				this.nameView = view.findViewById(R.id.sub_news_attachment_title_view);
				this.downloadButton = view.findViewById(R.id.sub_news_attachment_download);
				this.pauseButton = view.findViewById(R.id.sub_news_attachment_pause);
				this.progressBar = view.findViewById(R.id.sub_attachment_progressbar);
			}
		}
	}
	
	
}
