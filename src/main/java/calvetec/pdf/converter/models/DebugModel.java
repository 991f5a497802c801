/*
 * Pairs a SessionDocument with an AnalysisCornersModel in one object. Both fields are
 * package-private, so code in the same package can reach them without the accessors.
 */
package calvetec.pdf.converter.models;

public class DebugModel {
    SessionDocument sessionDocument;
    AnalysisCornersModel model;

    public DebugModel(SessionDocument sessionDocument, AnalysisCornersModel model) {
        this.sessionDocument = sessionDocument;
        this.model = model;
    }

    public SessionDocument getSessionDocument() {
        return sessionDocument;
    }

    public void setSessionDocument(SessionDocument sessionDocument) {
        this.sessionDocument = sessionDocument;
    }

    public AnalysisCornersModel getModel() {
        return model;
    }

    public void setModel(AnalysisCornersModel model) {
        this.model = model;
    }
}
