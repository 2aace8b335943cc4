/*
 * Carries an image URL, a page size and index, and the post the image belongs to, so it can pass
 * through either an Android Parcel or Java serialization. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must keep the same field order: string, int, int, then the
 * serialized post.
 */
package com.calsania.quanzi.android.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageUrlModel implements Parcelable, java.io.Serializable {

	/** 地址 */
	public String imageUrl;

	/** 分页大小 */
	public int pageSize;

	/** 分页码 */
	public int pageIndex;

	public GarreZaVO garreZa;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(imageUrl);
		dest.writeInt(pageSize);
		dest.writeInt(pageIndex);
		// The post goes in as a Serializable, so GarreZaVO must stay Serializable.
		dest.writeSerializable(garreZa);

	}

	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel;
	 * newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<ImageUrlModel> CREATOR = new Parcelable.Creator<ImageUrlModel>() {
		@Override
		public ImageUrlModel createFromParcel(Parcel p) {
			return new ImageUrlModel(p);
		}

		@Override
		public ImageUrlModel[] newArray(int size) {
			return new ImageUrlModel[size];
		}
	};

	public ImageUrlModel() {
	}

	public ImageUrlModel(String imageUrl, int pageSize, int pageIndex,GarreZaVO garreZa) {
		super();
		this.imageUrl = imageUrl;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.garreZa = garreZa;
	}

	// 从Parcel容器中读取传递数据的顺序需要于写入的时候一致
	public ImageUrlModel(Parcel r) {
		
		imageUrl = r.readString();
		pageSize = r.readInt();
		pageIndex = r.readInt();
		garreZa = (GarreZaVO) r.readSerializable();
	}

}
