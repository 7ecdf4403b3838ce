// Stand-in for the extension library's audit: what was done, by whom, when and in which session.
package ci.gouv.dgbf.extension.server.persistence.entity.embeddable;

import java.time.LocalDateTime;
import java.util.UUID;

public class Audit {

    public String identifier;
    public String functionality;
    public String what;
    public String who;
    public LocalDateTime when;
    public String session;

    public Audit generateIdentifier() {
        identifier = UUID.randomUUID().toString();
        return this;
    }

    public Audit setFunctionality(String functionality) {
        this.functionality = functionality;
        return this;
    }

    public Audit whatIsCreate() {
        what = "CREATE";
        return this;
    }

    public Audit setWho(String who) {
        this.who = who;
        return this;
    }

    public Audit whenIsNow() {
        when = LocalDateTime.now();
        return this;
    }

    public Audit sessionIsNewIfBlank(String session) {
        this.session = session == null || session.isBlank() ? UUID.randomUUID().toString() : session;
        return this;
    }
}
