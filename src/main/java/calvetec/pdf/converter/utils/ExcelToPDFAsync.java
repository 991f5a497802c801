package calvetec.pdf.converter.utils;

import android.os.AsyncTask;

import calvetec.pdf.converter.interfaces.OnPDFCreatedInterface;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes an .xls/.xlsx workbook to a PDF: each non-empty sheet becomes one table (its rows from the
 * first used row, its columns up to the widest row) starting on a new A4 page. Cells show the text
 * the spreadsheet displays (formulas evaluated). With isPasswordProtected the PDF opens only with
 * password. The callbacks run on the UI thread.
 */
public class ExcelToPDFAsync extends AsyncTask<String, Void, Boolean> {

    private final String mInPath;
    private final String mOutPath;
    private final OnPDFCreatedInterface mOnPDFCreatedInterface;
    private final boolean mIsPasswordProtected;
    private final String mPassword;

    public ExcelToPDFAsync(String inPath, String outPath, OnPDFCreatedInterface onPDFCreatedInterface,
                           boolean isPasswordProtected, String password) {
        this.mInPath = inPath;
        this.mOutPath = outPath;
        this.mOnPDFCreatedInterface = onPDFCreatedInterface;
        this.mIsPasswordProtected = isPasswordProtected;
        this.mPassword = password;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mOnPDFCreatedInterface.onPDFCreationStarted();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        try (Workbook workbook = WorkbookFactory.create(new File(mInPath), null, true);
             FileOutputStream outputStream = new FileOutputStream(mOutPath)) {
            DataFormatter formatter = new DataFormatter();
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            Document document = new Document(PageSize.A4);
            PdfWriter writer = PdfWriter.getInstance(document, outputStream);
            if (mIsPasswordProtected) {
                writer.setEncryption(mPassword.getBytes(), null,
                        PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);
            }
            document.open();
            for (Sheet sheet : workbook) {
                int columns = 0;
                for (Row row : sheet) {
                    columns = Math.max(columns, row.getLastCellNum());
                }
                if (columns <= 0) {
                    continue;
                }
                PdfPTable table = new PdfPTable(columns);
                table.setWidthPercentage(100);
                for (int r = sheet.getFirstRowNum(); r <= sheet.getLastRowNum(); r++) {
                    Row row = sheet.getRow(r);
                    for (int c = 0; c < columns; c++) {
                        Cell cell = row != null ? row.getCell(c) : null;
                        table.addCell(new Phrase(cell != null ? formatter.formatCellValue(cell, evaluator) : ""));
                    }
                }
                document.newPage();
                document.add(table);
            }
            document.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isCreated) {
        super.onPostExecute(isCreated);
        mOnPDFCreatedInterface.onPDFCreated(isCreated, mOutPath);
    }
}
