package status

typealias ErrorStatus = app.session.DefaultStatus
