/*
 * Gallery loading callbacks in two stages: a start and a finish for the list of album buckets, and
 * a start and a finish for the image paths.
 */
package calvetec.pdf.converter.interfaces;

import calvetec.pdf.converter.models.Bucket;

import java.util.List;

public interface onImageGalleryFetchListener {
    void onBucketFetchStarted();

    void onBucketFetchCompleted(List<Bucket> bucketList);

    void onImageFetchStarted();

    void onImageFetchCompleted(List<String> imagesPath);
}
