/*
 * Runs a TensorFlow Lite model on a bitmap and returns its output as a black and white mask,
 * reading one output value per pixel. The constructor uses a GPU delegate when the device supports
 * one, and seven CPU threads otherwise. It then builds the interpreter from a model that
 * loadFromFile decrypts with AES. processImage reads the model's input and output shapes, resizes
 * and scales the bitmap to match, runs inference and hands the flat float output to
 * convertOutputtoBitmap.
 */
package calvetec.pdf.converter.scanner;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.gpu.CompatibilityList;
import org.tensorflow.lite.gpu.GpuDelegate;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public class Classifier {
    private static final String TAG = "Classifier";

    /**
     * Set from the model's input shape on each processImage call; convertOutputtoBitmap relies on
     * that value.
     */
    private int INPUT_SIZE ;
    private int PIXEL_SIZE = 1;
    /**
     * NormalizeOp computes (value - 0) / 255, which maps channel values of 0..255 into 0..1.
     */
    private int IMAGE_MEAN = 0;
    private int IMAGE_STD = 255;

    private Interpreter interpreter;

    public Classifier(AssetManager assetManager,
                      String modelPath,
                      String labelPath) throws IOException, IllegalBlockSizeException, InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException {
        Interpreter.Options options = new Interpreter.Options();
        try {
            CompatibilityList compatList = new CompatibilityList();

            if(compatList.isDelegateSupportedOnThisDevice()){
                // if the device has a supported GPU, add the GPU delegate
                GpuDelegate.Options delegateOptions = compatList.getBestOptionsForThisDevice();
                GpuDelegate gpuDelegate = new GpuDelegate(delegateOptions);
                options.addDelegate(gpuDelegate);
            } else {
                // if the GPU is not supported, run on 7 threads
                options.setNumThreads(7);
            }
        } catch (Exception e) {
            // Any failure while probing for or creating the GPU delegate falls back to the CPU
            // thread setting.
            e.printStackTrace();
            options.setNumThreads(7);
        }
        this.interpreter = loadFromFile(options,assetManager,modelPath,labelPath);
    }

    public Bitmap processImage(Bitmap bitmap){

        int[] input_shape = this.interpreter.getInputTensor(0).shape();
        // Index 1 of the shape is used as both height and width, so the resize always produces a
        // square input.
        this.INPUT_SIZE = input_shape[1];
        DataType dataType = this.interpreter.getInputTensor(0).dataType();
        int[] output_shape = this.interpreter.getOutputTensor(0).shape();
        DataType output_dataType = this.interpreter.getOutputTensor(0).dataType();

        ImageProcessor imageProcessor = new ImageProcessor.Builder()
                .add(new ResizeOp(INPUT_SIZE, INPUT_SIZE, ResizeOp.ResizeMethod.BILINEAR))
                .add(new NormalizeOp(IMAGE_MEAN, IMAGE_STD))
                .build();

        // Creates the input tensor.
        TensorImage tensorImage = new TensorImage(dataType);

        // Loads a bitmap image.
        tensorImage.load(bitmap);

        // Preprocesses the image.
        tensorImage = imageProcessor.process(tensorImage);

        // Creates the output tensor and its processor.
        TensorBuffer probabilityBuffer =
                TensorBuffer.createFixedSize(output_shape, output_dataType);

        // Runs the model inference and gets the result.
        interpreter.run(tensorImage.getBuffer(), probabilityBuffer.getBuffer());
        float[] results = probabilityBuffer.getFloatArray();
        Log.e(TAG, Arrays.toString(results));
        Log.e(TAG, new StringBuilder().append(results.length).append(" ").toString());
        Log.e(TAG, Arrays.toString(input_shape));
        Log.e(TAG, Arrays.toString(output_shape));

        bitmap = convertOutputtoBitmap(results);

        return bitmap;
    }

    // Thresholds the model output at 0.5 into a black and white mask.
    private Bitmap convertOutputtoBitmap(float[] results) {
        Bitmap bitmap = Bitmap.createBitmap((INPUT_SIZE), (INPUT_SIZE), Bitmap.Config.ARGB_8888);

        // The output must hold at least INPUT_SIZE squared values, read row by row.
        for (int j = 0; j < INPUT_SIZE * INPUT_SIZE; j++) {
            // Values above 0.5 become white; all others, including exactly 0.5, become black.
            int color = results[j] > 0.5? Color.rgb(255, 255, 255): Color.rgb(0, 0, 0);

            // For INPUT_SIZE 256, index 513 sets the pixel at x=1, y=2.
            bitmap.setPixel(j - (j / INPUT_SIZE) * INPUT_SIZE, j / INPUT_SIZE, color);
        }
        return bitmap;
    }

    private Interpreter loadFromFile(Interpreter.Options options,
                                     AssetManager assetManager,
                                     String modelPath,
                                     String labelPath) throws IOException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        // The AES key is the raw bytes of one asset. Its length must be a valid AES key size, or
        // cipher.init throws InvalidKeyException.
        InputStream inputStream = assetManager.open("data_1.dat");
        byte[] bytesFromFile = new byte[inputStream.available()];
        inputStream.read(bytesFromFile);
        inputStream.close();

        SecretKeySpec skeySpec = new SecretKeySpec(bytesFromFile, "AES");
        Cipher cipher = Cipher.getInstance("AES");

        // The encrypted model bytes come from a second asset.
        InputStream modelStream = assetManager.open("data.dat");
        byte[] encrypted = new byte[modelStream.available()];
        modelStream.read(encrypted);
        modelStream.close();

        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] original = cipher.doFinal(encrypted);
        // The Interpreter takes a direct buffer in native byte order, so the decrypted bytes are
        // copied into one.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(original.length).order(ByteOrder.nativeOrder());
        byteBuffer.put(original);
        return new Interpreter(byteBuffer, options);
    }
}
