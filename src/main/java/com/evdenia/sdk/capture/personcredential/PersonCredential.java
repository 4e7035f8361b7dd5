/*
 * Mutable serializable bean for a person's credential: an id, a username and linked email and
 * phone objects. Each field stays null until its setter is called, and the setters store the given
 * reference as is.
 */
package com.evdenia.sdk.capture.personcredential;

import java.io.Serializable;

public class PersonCredential implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long so an id that was never assigned reads as null rather than zero.
     */
    private Long id;
    private String username;
    private EmailPerson emailPerson;
    private PhonePerson phonePerson;

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public EmailPerson getEmailPerson() {
        return emailPerson;
    }

    public PhonePerson getPhonePerson() {
        return phonePerson;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmailPerson(EmailPerson emailPerson) {
        this.emailPerson = emailPerson;
    }

    public void setPhonePerson(PhonePerson phonePerson) {
        this.phonePerson = phonePerson;
    }
    
}
